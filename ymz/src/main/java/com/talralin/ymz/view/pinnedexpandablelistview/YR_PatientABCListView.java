/*
 * Decides, for each visible list position, whether the inherited pinned group header is hidden,
 * fully shown or pushed up by the next group.
 */
package com.talralin.ymz.view.pinnedexpandablelistview;

import android.content.Context;
import android.util.AttributeSet;

import com.talralin.ymz.view.PinnedHeaderExpandableListView;

public class YR_PatientABCListView extends PinnedHeaderExpandableListView {

    public YR_PatientABCListView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public YR_PatientABCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YR_PatientABCListView(Context context) {
        super(context);
    }

    // 0: 隐藏, 1: 显示, 2: 被下一组顶上去
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // A group position of -1 means no group is at this position, so nothing is pinned.
        if (groupPosition == -1) {
            return 0;
        } else if (childPosition == mAdapter.getChildrenCount(groupPosition) - 1) {
            return 2;
        } else if (childPosition == -1
                && !isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            // This covers an expanded group's own row and any child before the last.
            return 1;
        }
    }
}
