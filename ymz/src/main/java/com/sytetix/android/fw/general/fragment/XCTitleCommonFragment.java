/*
 * Title bar with a left back area, a centre title and two right-hand slots. Each set* call stores
 * its values in fields and then calls the matching show* method. show* returns early while the
 * views are still null, and initWidgets calls all four once the views are found. This way settings
 * made before or after the view exists are applied. Clicks on the left, right2 and right3 layouts
 * go through onClick to the registered listener.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android_fw_general.R;

/**
 * 通用标题栏：左边返回（默认结束所在界面），中间标题，右边两个位置（right2 文字/图标，right3 图标/文字）。
 * set* 在加到界面之前或之后调用都可以。
 */
public class XCTitleCommonFragment extends XCBaseFragment {

    /**
     * When set, it is called instead of finishing the activity.
     */
    public interface LeftListener {
        void leftClick();
    }

    /**
     * Fires for a click anywhere in the right2 layout, because the click listener sits on the
     * layout and not on the text view.
     */
    public interface Right2TextViewClickListener {
        void onRight2TextViewClick();
    }

    public interface Right3LayoutClickListener {
        void onRight3LayoutClick();
    }

    private RelativeLayout xc_id_titlebar_common_layout;
    private LinearLayout xc_id_titlebar_left_layout;
    private ImageView xc_id_titlebar_left_imageview;
    private TextView xc_id_titlebar_left_textview;
    private TextView xc_id_titlebar_center_textview;
    private LinearLayout xc_id_titlebar_right_layout;
    private LinearLayout xc_id_titlebar_right2_layout;
    private ImageView xc_id_titlebar_right2_imageview;
    private TextView xc_id_titlebar_right2_textview;
    private LinearLayout xc_id_titlebar_right3_layout;
    private ImageView xc_id_titlebar_right3_imageview;
    private TextView xc_id_titlebar_right3_textview;

    /**
     * Last values from the set* methods, kept so the show* methods can apply them once the views
     * exist. Until a setter runs, the flags are false, the texts null and the images 0.
     */
    private boolean leftShow;
    private String leftText;
    private boolean centerShow;
    private String centerText;
    private boolean right2Show;
    private int right2Image;
    private String right2Text;
    private boolean right3Show;
    private int right3Image;
    private String right3Text;

    /**
     * onClick reads these on each click, so they can be set or replaced at any time.
     */
    private LeftListener left_listener;
    private Right2TextViewClickListener right2TextViewClickListener;
    private Right3LayoutClickListener right3LayoutClickListener;

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment.
     */
    public XCTitleCommonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_view_title_common);
    }

    @Override
    public void initWidgets() {
        xc_id_titlebar_common_layout = getViewById(R.id.xc_id_titlebar_common_layout);
        xc_id_titlebar_left_layout = getViewById(R.id.xc_id_titlebar_left_layout);
        xc_id_titlebar_left_imageview = getViewById(R.id.xc_id_titlebar_left_imageview);
        xc_id_titlebar_left_textview = getViewById(R.id.xc_id_titlebar_left_textview);
        xc_id_titlebar_center_textview = getViewById(R.id.xc_id_titlebar_center_textview);
        xc_id_titlebar_right_layout = getViewById(R.id.xc_id_titlebar_right_layout);
        xc_id_titlebar_right2_layout = getViewById(R.id.xc_id_titlebar_right2_layout);
        xc_id_titlebar_right2_imageview = getViewById(R.id.xc_id_titlebar_right2_imageview);
        xc_id_titlebar_right2_textview = getViewById(R.id.xc_id_titlebar_right2_textview);
        xc_id_titlebar_right3_layout = getViewById(R.id.xc_id_titlebar_right3_layout);
        xc_id_titlebar_right3_imageview = getViewById(R.id.xc_id_titlebar_right3_imageview);
        xc_id_titlebar_right3_textview = getViewById(R.id.xc_id_titlebar_right3_textview);
        // Applies any settings made through set* before the view was created.
        showLeft();
        showCenter();
        showRight2();
        showRight3();
    }

    @Override
    public void listeners() {
        // Listeners go on the layouts, so taps on the icon or text inside reach onClick with the
        // layout's id.
        xc_id_titlebar_left_layout.setOnClickListener(this);
        xc_id_titlebar_right2_layout.setOnClickListener(this);
        xc_id_titlebar_right3_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xc_id_titlebar_left_layout) {
            // Without a left listener the default is to finish the host activity; getActivity() is
            // null once the fragment is detached, hence the check.
            if (left_listener != null) {
                left_listener.leftClick();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.xc_id_titlebar_right2_layout) {
            if (right2TextViewClickListener != null) {
                right2TextViewClickListener.onRight2TextViewClick();
            }
        } else if (id == R.id.xc_id_titlebar_right3_layout) {
            if (right3LayoutClickListener != null) {
                right3LayoutClickListener.onRight3LayoutClick();
            }
        }
    }

    /**
     * Before initWidgets this only stores the values; showLeft applies them later.
     */
    public void setTitleLeft(boolean isShow, String text) {
        leftShow = isShow;
        leftText = text;
        showLeft();
    }

    public void setTitleCenter(boolean isShow, String text) {
        centerShow = isShow;
        centerText = text;
        showCenter();
    }

    /** imageRes 为 0 时不显示图标 */
    public void setTitleRight2(boolean isShow, int imageRes, String text) {
        right2Show = isShow;
        right2Image = imageRes;
        right2Text = text;
        showRight2();
    }

    /**
     * Same rules as setTitleRight2, for the right3 slot.
     */
    public void setTitleRight3(boolean isShow, int imageRes, String text) {
        right3Show = isShow;
        right3Image = imageRes;
        right3Text = text;
        showRight3();
    }

    private void showLeft() {
        // Still null before initWidgets, so only the fields are kept.
        if (xc_id_titlebar_left_layout == null) {
            return;
        }
        setViewGone(leftShow, xc_id_titlebar_left_layout);
        // A null text shows as an empty string, and the text is set whatever the show flag is.
        xc_id_titlebar_left_textview.setText(leftText == null ? "" : leftText);
    }

    private void showCenter() {
        if (xc_id_titlebar_center_textview == null) {
            return;
        }
        setViewGone(centerShow, xc_id_titlebar_center_textview);
        xc_id_titlebar_center_textview.setText(centerText == null ? "" : centerText);
    }

    private void showRight2() {
        if (xc_id_titlebar_right2_layout == null) {
            return;
        }
        // Passes the right2 fields and views to showItem.
        showItem(right2Show, right2Image, right2Text, xc_id_titlebar_right2_layout, xc_id_titlebar_right2_imageview, xc_id_titlebar_right2_textview);
    }

    private void showRight3() {
        if (xc_id_titlebar_right3_layout == null) {
            return;
        }
        showItem(right3Show, right3Image, right3Text, xc_id_titlebar_right3_layout, xc_id_titlebar_right3_imageview, xc_id_titlebar_right3_textview);
    }

    /**
     * Shared by both right slots. The layout follows isShow, the icon shows only for a non-zero
     * resource, and the text only when non-empty. Example: (true, 0, "Save") gives text alone,
     * (true, icon, null) gives the icon alone, and both can show together.
     */
    private void showItem(boolean isShow, int image, String text, View layout, ImageView imageView, TextView textView) {
        setViewGone(isShow, layout);
        setViewGone(image != 0, imageView);
        // setImageResource is skipped for 0, so an earlier icon stays on the hidden image view.
        if (image != 0) {
            imageView.setImageResource(image);
        }
        setViewGone(text != null && text.length() > 0, textView);
        textView.setText(text == null ? "" : text);
    }

    /**
     * Returns the stored right2 text rather than reading the view, and "" when none was set.
     */
    public String getTitleRightText() {
        return right2Text == null ? "" : right2Text;
    }

    public void setLeft_listener(LeftListener left_listener) {
        this.left_listener = left_listener;
    }

    public void setOnRight2TextViewClickListener(Right2TextViewClickListener listener) {
        this.right2TextViewClickListener = listener;
    }

    public void setRight3LayoutClickListener(Right3LayoutClickListener listener) {
        this.right3LayoutClickListener = listener;
    }

    /**
     * These getters return null until initWidgets has run.
     */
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

    public LinearLayout getXc_id_titlebar_right_layout() {
        return xc_id_titlebar_right_layout;
    }

    public LinearLayout getXc_id_titlebar_right2_layout() {
        return xc_id_titlebar_right2_layout;
    }

    public TextView getXc_id_titlebar_right2_textview() {
        return xc_id_titlebar_right2_textview;
    }
}
