/*
 * A dialog that offers three actions on one chat-list entry: pin or unpin, turn do-not-disturb on
 * or off, and delete. showDialog puts the entry's model on every button as its tag, and reads the
 * entry's pin and shield state into two flags that decide which way each toggle goes. Pinning and
 * deleting write to the per-user local chat-list database at once and then close the dialog. The
 * do-not-disturb toggle first posts to the server and updates the local database only when the
 * server call succeeds.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.UtilScreen;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;

import org.apache.http.Header;

public class SK_ChatListDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to inflate the layout, show toasts, open the database, read the screen width and post
     * the request.
     */
    Context context;
    ViewGroup dialogLayout;

    private TextView sk_id_chat_list_top_tv;
    private TextView sk_id_chat_list_trouble_free;
    private TextView sk_id_chat_list_delete;
    private LinearLayout ll_sk_id_chat_list_trouble_free;

    // 两个标志位，为true时，字符串要改为相反的
    private boolean mTopFlag = false;
    private boolean mTroubleFreeFlag = false;
    // 两个字符串常量
    private String mCancelStr = "已取消";
    private String mTopStr = "已置顶";

    public SK_ChatListDialog(Context context) {
        this(context, "1");
    }


    /**
     * typeFlag:
     *          0：隐藏“免打扰”这个功能
     * */
    public SK_ChatListDialog(Context context,String typeFlag) {
        super(context, R.style.xc_s_dialog);
        this.context = context;
        // initView must run before setListener, because setListener uses the TextViews that
        // initView assigns.
        initView(typeFlag);
        setListener();
    }

    public void initView(String typeFlag) {

        dialogLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sk_l_dialog_chat_list, null);

        sk_id_chat_list_top_tv = (TextView) dialogLayout.findViewById(R.id.sk_id_chat_list_top_tv);
        sk_id_chat_list_trouble_free = (TextView) dialogLayout.findViewById(R.id.sk_id_chat_list_trouble_free);
        sk_id_chat_list_delete = (TextView) dialogLayout.findViewById(R.id.sk_id_chat_list_delete);

        // "0" hides the whole do-not-disturb row; the one-argument constructor passes "1", which
        // keeps it.
        if ("0".equals(typeFlag)){
            // This row is looked up only in this branch, so the field stays null whenever typeFlag
            // is not "0".
            ll_sk_id_chat_list_trouble_free = (LinearLayout) dialogLayout.findViewById(R.id.ll_sk_id_chat_list_trouble_free);
            ll_sk_id_chat_list_trouble_free.setVisibility(View.GONE);
        }

        setContentView(dialogLayout);
        setWindowLayoutStyleAttr();
    }

    public void setListener() {
        sk_id_chat_list_top_tv.setOnClickListener(this);
        sk_id_chat_list_trouble_free.setOnClickListener(this);
        sk_id_chat_list_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	
    	// The model comes from the tag set in setDataToView, so showDialog must run before any
    	// button is clicked.
    	JS_ChatListModel bean = (JS_ChatListModel) v.getTag();
        // Each branch uses bean, so the tag must not be null when a button is clicked.
        switch (v.getId()) {
            case R.id.sk_id_chat_list_top_tv:
                // 置顶/取消置顶

                if (mTopFlag) {

                    // 取消置顶
                    bean.setTopSortTime("0");
                    // Unpinning writes "0" back, which setDataToView reads as not pinned.
                    JS_ChatListDB.getInstance(context, UtilSP.getUserId()).setTopStatusOrSilentStatus(bean);
                    Toast.makeText(context, mCancelStr + "置顶", Toast.LENGTH_SHORT).show();

                } else {

                    // 置顶
                    bean.setTopSortTime(System.currentTimeMillis()+"");
                    JS_ChatListDB.getInstance(context, UtilSP.getUserId()).setTopStatusOrSilentStatus(bean);
                    Toast.makeText(context, mTopStr, Toast.LENGTH_SHORT).show();

                }
                // Pinning and unpinning close the dialog right away, because no server call is
                // needed.
                dismiss();
                break;
            case R.id.sk_id_chat_list_trouble_free:
                // 免打扰/取消免打扰
                if (mTroubleFreeFlag) {
                    // 取消免打扰
                    requestShieldSet(bean, "0");
                } else {
                    // 免打扰
                    requestShieldSet(bean, "1");
                }
                break;
            case R.id.sk_id_chat_list_delete:
                // 删除
                JS_ChatListDB.getInstance(context, UtilSP.getUserId()).removeRecord(bean);
                // The success toast and the dismiss below happen without checking any result from
                // removeRecord.
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }

    }

    public void showDialog(JS_ChatListModel chatListModel) {
        // The data is set before show() so the button texts match this entry when the dialog
        // appears.
        setDataToView(chatListModel);
        show();
    }

    public void setDataToView(JS_ChatListModel chatListModel) {
        // All three buttons share the same model, so onClick gets it from whichever button was
        // clicked.
        sk_id_chat_list_top_tv.setTag(chatListModel);
        sk_id_chat_list_trouble_free.setTag(chatListModel);
        sk_id_chat_list_delete.setTag(chatListModel);

        // With a null model the flags and button texts keep the values from the previous showing.
        if (chatListModel != null) {
        	
        	// Any value other than "0" counts as pinned, so after pinning, the millisecond time
        	// stored below marks the item as pinned.
        	if (!"0".equals(chatListModel.getTopSortTime())) {
                sk_id_chat_list_top_tv.setText("取消置顶");
                mTopFlag = true;
            } else {
                sk_id_chat_list_top_tv.setText("置顶");
                mTopFlag = false;
            }
            if ("1".equals(chatListModel.getIsShield())) {// 1,免打扰
                sk_id_chat_list_trouble_free.setText("取消免打扰");
                mTroubleFreeFlag = true;
            } else {
                sk_id_chat_list_trouble_free.setText("免打扰");
                mTroubleFreeFlag = false;
            }
        }

    }

    /**
     * 弹框的位置属性设置
     */
    public void setWindowLayoutStyleAttr() {

        // 触摸dialog其他区域，dialog消失
        setCanceledOnTouchOutside(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 位置
        dialogWindow.setGravity(Gravity.CENTER);

        // 宽度
        lp.width = UtilScreen.getScreenWidthPx(context);

        // The edited attributes take effect only after they are set back on the window.
        dialogWindow.setAttributes(lp);

    }

    /**
     * 免打扰接口
     */
    public void requestShieldSet(final JS_ChatListModel bean, final String operate) {

        RequestParams requestParams = new RequestParams();
        // The token and the user id both come from UtilSP, the same store that keys the local
        // database.
        requestParams.put("token", UtilSP.getUserToken());
        requestParams.put("userId", UtilSP.getUserId());
        // The patient id is what gets shielded; operate is "1" to enable and "0" to cancel.
        requestParams.put("shieldId", bean.getPatientId());
        requestParams.put("operate", operate);

        // The endpoint is built by AppConfig.getUrl2 from the path "/shield/set".
        XCHttpAsyn.postAsyn(true, context, AppConfig.getUrl2("/shield/set"), requestParams, new XCHttpResponseHandler(null) {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // result_boolean is read only after super.onSuccess has run.
                super.onSuccess(i, headers, bytes);

                // The local model and database change only when result_boolean is true. Otherwise
                // nothing is stored and the dialog stays open.
                if (result_boolean) {
                    // operate is stored as isShield, so the next setDataToView reads "1" as
                    // shielded and "0" as not shielded.
                    bean.setIsShield(operate);
                    JS_ChatListDB.getInstance(context, UtilSP.getUserId()).setTopStatusOrSilentStatus(bean);
                    if ("0".equals(operate)) {

                        Toast.makeText(context, "已取消免打扰", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "已开启免打扰", Toast.LENGTH_SHORT).show();
                    }

                    // The outer class is named here because this code runs inside the anonymous
                    // response handler.
                    SK_ChatListDialog.this.dismiss();
                }

            }
        });
    }


}
