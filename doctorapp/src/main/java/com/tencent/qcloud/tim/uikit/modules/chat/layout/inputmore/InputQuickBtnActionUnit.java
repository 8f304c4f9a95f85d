package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.view.View;

/**
 * One quick button under the chat input (after the kit's InputMoreActionUnit): its title, the
 * business it starts (busId), what a tap does, whether new content may come for it (canReflash) and
 * the "has new" mark: 0 none, 2 a new follow-up record, any other value a new medical record.
 */
public class InputQuickBtnActionUnit {
    private String title;
    private int busId;
    private int hasnew;
    private boolean canReflash;
    private View.OnClickListener onClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBusId() {
        return busId;
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public boolean isHasnew() {
        return hasnew != 0;
    }

    public int getHasnew() {
        return hasnew;
    }

    public void setHasnew(int hasnew) {
        this.hasnew = hasnew;
    }

    public boolean isCanReflash() {
        return canReflash;
    }

    public void setCanReflash(boolean canReflash) {
        this.canReflash = canReflash;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
