/*
 * Shows a full-width dialog at the bottom of the screen with a three-column grid of strings and
 * cancel, custom and save buttons. The constructor inflates the layout, wires the click handlers
 * and sizes the window; updata then fills the adapter. Tapping a cell stores its tag in the shared
 * field text, passes it to the registered listener and recolors the old and new cells directly.
 * Save later hands that same text to the listener. dismiss also calls the adapter's
 * clearLastPosition.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.UsageDialogRecyclerAdapter;
import com.talralin.ymz.util.UtilCollection;

import java.util.List;

public class UsageDialog extends Dialog {

    private View view;

    private TextView usage_dialog_cancle;

    private TextView usage_dialog_custom;

    private TextView usage_dialog_save;

    private RecyclerView sk_id_listdialog_recyclerview;

    /**
     * Adapter position of the last tapped cell; -1 until the first tap.
     */
    private int currentPosition=-1;

    //自定义布局回调
    private OnUsageDialogClickListener onUsageDialogClickListener;


    private List<String> mDatas;
    private UsageDialogRecyclerAdapter mAdapter;

    public static int TAG_1=1;
    public static int TAG_2=2;
    public static int TAG_3=3;
    public static int TAG_4=4;

    public static int TAG_CUSTOM_1=10;
    public static int TAG_CUSTOM_2=20;
    public static int TAG_CUSTOM_3=30;
    public static int TAG_CUSTOM_4=40;

    public static String TAG_USAGE_BEAN="usageBean";

    public UsageDialog(Context context) {
        super(context, R.style.xc_s_dialog);
        // Builds the content view and listeners first, then sets the window size, gravity and
        // animation.
        intiView();
        initWindow();
    }

    private void intiView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.sk_dialog_usage, null);
        usage_dialog_cancle = view.findViewById(R.id.usage_dialog_cancle);
        usage_dialog_custom = view.findViewById(R.id.usage_dialog_custom);
        usage_dialog_save = view.findViewById(R.id.usage_dialog_save);
        sk_id_listdialog_recyclerview = view.findViewById(R.id.sk_id_listdialog_recyclerview);


        // Three columns; SpaceItemDecoration's right-edge check (position % 3 == 2) depends on
        // this count.
        sk_id_listdialog_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sk_id_listdialog_recyclerview.addItemDecoration(new SpaceItemDecoration(20));

        mAdapter = new UsageDialogRecyclerAdapter();

        sk_id_listdialog_recyclerview.setAdapter(mAdapter);
        setContentView(view);
        usage_dialog_cancle.setOnClickListener(new View.OnClickListener() {


            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Calls the overridden dismiss, so the adapter's last position is cleared as well.
                dismiss();
            }
        });
        usage_dialog_custom.setOnClickListener(new View.OnClickListener() {


            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (onUsageDialogClickListener != null) {
                    onUsageDialogClickListener.onCustomClick();
                }

            }
        });
        usage_dialog_save.setOnClickListener(new View.OnClickListener() {


            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (onUsageDialogClickListener != null) {
                    // text is the tag of the last tapped cell, or the adapter's current text taken
                    // in updata; it is null if neither has happened.
                    onUsageDialogClickListener.onSaveClick(text);
                }
            }
        });

        mAdapter.setOnItemClickListener(  new UsageDialogRecyclerAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int lastPosition, int currentPosition) {
                // The cell's tag must be a String, or this cast throws ClassCastException.
                text = (String) view.getTag();
                if (onUsageDialogClickListener != null) {
                    onUsageDialogClickListener.onItemClick(text);
                }
                mAdapter.checkItem(text);
                // When another cell was tapped, the old cell goes back to gray. If it has scrolled
                // off screen it has no bound holder, so notifyItemChanged makes the adapter rebind
                // it. For example, lastPosition 5 off screen gives null, then
                // notifyItemChanged(5).
                if (currentPosition != lastPosition) {
                    UsageDialogRecyclerAdapter.UsageDialogViewHolder lastViewHolder = (UsageDialogRecyclerAdapter.UsageDialogViewHolder) sk_id_listdialog_recyclerview
                            .findViewHolderForAdapterPosition(lastPosition);
                    if (lastViewHolder != null) {
                        lastViewHolder.content_tv.setTextColor(Color.parseColor("#444444"));
                        lastViewHolder.content_tv.setBackgroundResource(R.drawable.sk_dd_line_gray_e5e5e5_bg_white_f6f6f6_3);
                    } else {
                        mAdapter.notifyItemChanged(lastPosition);
                    }
                }


                // The tapped cell is on screen, so its holder is expected here; it gets the red
                // background and white text.
                UsageDialogRecyclerAdapter.UsageDialogViewHolder currentViewHolder = (UsageDialogRecyclerAdapter.UsageDialogViewHolder) sk_id_listdialog_recyclerview
                        .findViewHolderForAdapterPosition(currentPosition);
                currentViewHolder.content_tv.setBackgroundResource(R.drawable.sk_dd_line_red_e2231a_bg_red_e2231a_3);
                currentViewHolder.content_tv.setTextColor(Color.parseColor("#ffffff"));
                UsageDialog.this.currentPosition = currentPosition;
            }
        });
    }

    String text;


    /**
     * Reads the adapter's remembered position, not this dialog's currentPosition field.
     */
    public int getCurrentPosition() {
        return mAdapter.getLastPosition();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mAdapter.clearLastPosition();
    }

    private void initWindow() {
        // Touching outside the dialog cancels it; the window is full width, as tall as its
        // content, and anchored to the bottom.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_from_bottom_up_exit_bottom);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    /**
     * A null or empty list returns early and leaves the old data and text unchanged. Otherwise
     * text is first taken from the adapter's current text, so pressing save without a new tap
     * still passes that value.
     */
    public void updata(List<String> mDatas) {
        if (UtilCollection.isBlank(mDatas)) {
            return;
        }
        text = getAdapter().getCurrentText();
        this.mDatas = mDatas;

        mAdapter.updateAndNotify(mDatas);
    }

    public void hideDiyView(){
        usage_dialog_custom.setVisibility(View.GONE);
    }

    public interface OnUsageDialogClickListener {
        void onCustomClick();
        void onItemClick(String text);
        void  onSaveClick(String text);
    }

    public UsageDialogRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Puts 20px above and left of each cell, and also to the right of third-column cells
     * (positions 2, 5, 8, ...).
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.top = space;
            outRect.left = space;
            if (parent.getChildAdapterPosition(view) % 3 == 2) {
                outRect.right = space;
            }


        }
    }


    /**
     * May be null; every callback site checks for null before calling it.
     */
    public void setOnUsageDialogClickListener(OnUsageDialogClickListener onUsageDialogClickListener) {
        this.onUsageDialogClickListener = onUsageDialogClickListener;
    }
}
