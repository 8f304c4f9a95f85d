/*
 * Draws section headers for the patient list from each PatientsBean's tag. getItemOffsets opens a
 * titleHeight gap above every row whose tag differs from the row before, and onDraw paints the
 * header into that gap. When sticky is set, onDrawOver also paints the topmost visible row's
 * header over the list at its top padding. The list is kept, not copied, and is read at every
 * layout and draw, so its positions must match the adapter's.
 */
package com.zenrilix.doctorapp.ui.main.patientList.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.doctorapp.common.base.PatientListBean;

import java.util.List;

/**
 * Puts a title with the initial (the patient's tag) above the first patient of each initial; with
 * sticky set, the title of the topmost row stays pinned at the top of the list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final List<PatientListBean.DataBean.PatientsBean> mDatas;
    private final boolean sticky;
    private final int titleHeight;
    private final int padding;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TitleItemDecoration(Context context, List<PatientListBean.DataBean.PatientsBean> datas, boolean sticky) {
        this.mDatas = datas;
        this.sticky = sticky;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp converted to pixels: at density 3 the title is 84 px high and the text
        // starts 48 px from the left.
        titleHeight = (int) (28 * density);
        padding = (int) (16 * density);
        bgPaint.setColor(Color.parseColor("#F5F6F8"));
        textPaint.setColor(Color.parseColor("#888888"));
        // scaledDensity makes the 13 sp text follow the user's font size setting.
        textPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private String tagAt(int position) {
        String tag = mDatas.get(position).getTag();
        // Rows without a tag are headed "#" and grouped together.
        return tag == null ? "#" : tag;
    }

    /** Whether the row at position starts a new initial. */
    boolean startsSection(int position) {
        // Row 0 always starts a section; tags ["A","A","B"] give headers at rows 0 and 2.
        return position == 0 || !tagAt(position).equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions outside the list, such as NO_POSITION (-1) for a row being removed, get no
        // gap.
        if (position >= 0 && position < mDatas.size() && startsSection(position)) {
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < mDatas.size() && startsSection(position)) {
                // The header fills the gap that getItemOffsets opened, one titleHeight above the
                // child's top.
                drawTitle(c, parent, child.getTop() - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!sticky || parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position >= 0 && position < mDatas.size()) {
            // Drawn after the rows, at the list's top padding with the first visible row's tag, so
            // it covers the in-place header that scrolls beneath it.
            drawTitle(c, parent, parent.getPaddingTop(), tagAt(position));
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the text vertically; ascent is negative,
        // so the baseline lands below the middle.
        c.drawText(tag, parent.getPaddingLeft() + padding, top + titleHeight / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
