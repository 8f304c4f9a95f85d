/*
 * Builds a title bar from the shared xc_l_view_title_common layout inside a FrameLayout, with a 1
 * px divider over its bottom edge. The constructor inflates the bar, adds the divider, caches the
 * child views in fields and gives the left area a default click that finishes the host Activity.
 * The setTitle* methods switch each area's visibility and text, and the getters hand the cached
 * views to callers who want their own clicks or styling. A null text is always shown as empty
 * text.
 */
package com.talralin.ymz.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 标题栏（放在布局里的 View，与框架的 XCTitleCommonFragment 同一个 xc_l_view_title_common）：左边返回，
 * 中间标题，右边文字或图标，底下一条分隔线（id line）。左边默认结束所在的界面，调用方可自己给它设点击。
 */
public class XCTitleCommonLayout extends FrameLayout {

    private RelativeLayout xc_id_titlebar_common_layout;
    private LinearLayout xc_id_titlebar_left_layout;
    private ImageView xc_id_titlebar_left_imageview;
    private TextView xc_id_titlebar_left_textview;
    private TextView xc_id_titlebar_center_textview;
    private LinearLayout xc_id_titlebar_right2_layout;
    private ImageView xc_id_titlebar_right2_imageview;
    private TextView xc_id_titlebar_right2_textview;

    public XCTitleCommonLayout(Context context) {
        this(context, null);
    }

    public XCTitleCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true places the bar's views directly under this FrameLayout,
        // so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.xc_l_view_title_common, this, true);
        View line = new View(context);
        line.setId(R.id.line);
        line.setBackgroundColor(getResources().getColor(R.color.xc_c_line));
        // The divider is added after inflation, so it is the last child and draws over the bar.
        // FrameLayout gravity pins it to the bottom at full width and 1 px height.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        xc_id_titlebar_common_layout = (RelativeLayout) findViewById(R.id.xc_id_titlebar_common_layout);
        xc_id_titlebar_left_layout = (LinearLayout) findViewById(R.id.xc_id_titlebar_left_layout);
        xc_id_titlebar_left_imageview = (ImageView) findViewById(R.id.xc_id_titlebar_left_imageview);
        xc_id_titlebar_left_textview = (TextView) findViewById(R.id.xc_id_titlebar_left_textview);
        xc_id_titlebar_center_textview = (TextView) findViewById(R.id.xc_id_titlebar_center_textview);
        xc_id_titlebar_right2_layout = (LinearLayout) findViewById(R.id.xc_id_titlebar_right2_layout);
        xc_id_titlebar_right2_imageview = (ImageView) findViewById(R.id.xc_id_titlebar_right2_imageview);
        xc_id_titlebar_right2_textview = (TextView) findViewById(R.id.xc_id_titlebar_right2_textview);
        // This is the default back action. A caller that sets its own listener through
        // getXc_id_titlebar_left_layout replaces it, and then nothing is finished automatically.
        xc_id_titlebar_left_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish only happens when the view's context is an Activity itself. With any
                // other Context the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleLeft(boolean isShow, String text) {
        xc_id_titlebar_left_layout.setVisibility(isShow ? VISIBLE : GONE);
        // Visibility and text are set independently, so setTitleLeft(true, null) leaves a visible,
        // clickable left area with empty text and an unchanged icon.
        xc_id_titlebar_left_textview.setText(text == null ? "" : text);
    }

    public void setTitleCenter(boolean isShow, String text) {
        xc_id_titlebar_center_textview.setVisibility(isShow ? VISIBLE : GONE);
        xc_id_titlebar_center_textview.setText(text == null ? "" : text);
    }

    /** imageRes 为 0 时不显示图标 */
    public void setTitleRight2(boolean isShow, int imageRes, String text) {
        xc_id_titlebar_right2_layout.setVisibility(isShow ? VISIBLE : GONE);
        // The icon, the text and the whole area are switched separately. For example,
        // setTitleRight2(true, 0, "保存") shows the area, hides the icon and shows the text.
        xc_id_titlebar_right2_imageview.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        if (imageRes != 0) {
            xc_id_titlebar_right2_imageview.setImageResource(imageRes);
        }
        // Both null and "" hide the text view, so an icon-only call leaves no empty gap beside the
        // icon.
        xc_id_titlebar_right2_textview.setVisibility(text != null && text.length() > 0 ? VISIBLE : GONE);
        xc_id_titlebar_right2_textview.setText(text == null ? "" : text);
    }

    /** 右边只有一个图标（在 right2 的位置） */
    public void setTitleRight(boolean isShow, int imageRes) {
        // Passing null text hides the text view, so only the icon is left in the right2 area.
        setTitleRight2(isShow, imageRes, null);
    }

    /** 右边整个区域 */
    public LinearLayout getXc_id_titlebar_right_layout() {
        // This view is not cached in a field, so each call searches the view tree again. Like any
        // findViewById, it returns null if the inflated layout has no such id.
        return (LinearLayout) findViewById(R.id.xc_id_titlebar_right_layout);
    }

    public RelativeLayout getXc_id_titlebar_common_layout() {
        return xc_id_titlebar_common_layout;
    }

    public LinearLayout getXc_id_titlebar_left_layout() {
        return xc_id_titlebar_left_layout;
    }

    public ImageView getXc_id_titlebar_left_imageview() {
        return xc_id_titlebar_left_imageview;
    }

    public TextView getXc_id_titlebar_center_textview() {
        return xc_id_titlebar_center_textview;
    }

    public LinearLayout getXc_id_titlebar_right2_layout() {
        return xc_id_titlebar_right2_layout;
    }

    public TextView getXc_id_titlebar_right2_textview() {
        return xc_id_titlebar_right2_textview;
    }
}
