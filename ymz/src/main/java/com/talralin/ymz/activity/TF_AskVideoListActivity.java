/*
 * Loads the video consultation list in onCreate and in onNetRefresh, shows it through
 * VideoAdapter, and toggles an empty-state text. A tap hands the tapped item to a status dialog.
 * showReason, refreshVideoList and showNormalDialog are public so other code can drive the reject
 * flow on this screen. Both dialogs are created on first use and then reused, so one instance of
 * each serves every tap.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.TF_VideoListContent;
import com.talralin.ymz.model.YY_RejectVideoReson;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.talralin.ymz.view.YR_CommonDialog;
import com.talralin.ymz.view.YY_RejectVideoResonDialog;
import com.talralin.ymz.view.YY_VideoStatusDialog;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频咨询：患者的视频咨询申请列表（/reservation/list）。点一项弹出 YY_VideoStatusDialog（发起或拒绝视频，
 * 见 UtilVideo）；拒绝时 UtilVideo 取回原因后调 showReason，拒绝成功后调 refreshVideoList，失败时调
 * showNormalDialog
 */
public class TF_AskVideoListActivity extends DBActivity {

    /**
     * A path only; AppConfig.getHostUrl turns it into the full request address.
     */
    public static final String VIDEO_LIST = "/reservation/list";

    /** 拒绝原因对话框（UtilVideo 在选了原因后关闭它） */
    public YY_RejectVideoResonDialog resonDialog;
    /**
     * Created on the first tap and reused afterwards.
     */
    private YY_VideoStatusDialog statusDialog;
    private XCTitleCommonLayout titleLayout;
    private ListView listView;
    private TextView emptyView;
    private VideoAdapter adapter;

    /** 列表接口的应答 */
    static class VideoList {
        /**
         * The handler is built with VideoList.class, and the success code reads this field as
         * mResultModel.data; a null value leaves the list untouched.
         */
        List<TF_VideoListContent> data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tf_activity_ask_video_list);
        super.onCreate(savedInstanceState);
        // The first fetch starts right after setup.
        refreshVideoList();
    }

    @Override
    public void initWidgets() {
        titleLayout = getViewById(R.id.xc_id_model_titlebar);
        titleLayout.setTitleLeft(true, "");
        titleLayout.setTitleCenter(true, "视频咨询");
        listView = getViewById(R.id.tf_id_video_list);
        emptyView = getViewById(R.id.tf_id_video_empty);
        // The adapter starts empty, so a tap can only reach an item after a load has filled it.
        adapter = new VideoAdapter(this, new ArrayList<TF_VideoListContent>());
        listView.setAdapter(adapter);
    }

    @Override
    public void listeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (statusDialog == null) {
                    statusDialog = new YY_VideoStatusDialog(TF_AskVideoListActivity.this);
                }
                // The item comes from the adapter's own list, the one the last successful load put
                // there.
                statusDialog.show(adapter.getList().get(position));
            }
        });
    }

    @Override
    public void onNetRefresh() {
        refreshVideoList();
    }

    public void refreshVideoList() {
        // The request carries no parameters.
        XCHttpAsyn.getAsyn(this, AppConfig.getHostUrl(VIDEO_LIST), new RequestParams(), new XCHttpResponseHandler<VideoList>(this, VideoList.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // A failed call or a null data field leaves the current rows and empty text as
                // they were; an empty list shows the empty text.
                if (result_boolean && mResultModel.data != null) {
                    adapter.update(mResultModel.data);
                    emptyView.setVisibility(mResultModel.data.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and failure alike. When a response was parsed, its code and
                // message go to GeneralReqExceptionProcess.checkCode.
                if (result_bean != null) {
                    GeneralReqExceptionProcess.checkCode(TF_AskVideoListActivity.this, getCode(), getMsg());
                }
            }
        });
    }

    /** 拒绝视频的原因 */
    public void showReason(List<YY_RejectVideoReson.DataBean> list, String reservationId) {
        // Created on first use and reused for later rejects.
        if (resonDialog == null) {
            resonDialog = new YY_RejectVideoResonDialog(this);
        }
        resonDialog.show(list, reservationId);
    }

    /** 一个按钮的提示 */
    public void showNormalDialog(String msg) {
        // Delegates to the static form with this activity as context.
        showNormalDialog(this, msg);
    }

    /**
     * Static so it needs only a Context; the single button dismisses the dialog and does nothing
     * else.
     */
    static void showNormalDialog(Context context, String msg) {
        new YR_CommonDialog(context, msg, "", "我知道了") {
            @Override
            public void confirmBtn() {
                dismiss();
            }
        }.show();
    }

    /**
     * Reuses convertView when one is given and fills it through bind, so every row uses the
     * tf_item_ask_video layout.
     */
    static class VideoAdapter extends XCBaseAdapter<TF_VideoListContent> {

        VideoAdapter(Context context, List<TF_VideoListContent> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tf_item_ask_video, parent, false);
            }
            // bind sets all four fields on each call, so a recycled row shows no text left over
            // from its previous item.
            bind(convertView, list.get(position));
            return convertView;
        }
    }

    /** 一项视频咨询显示到 tf_item_ask_video 的控件上 */
    static void bind(View view, TF_VideoListContent item) {
        ((TextView) view.findViewById(R.id.tf_id_video_name)).setText(item.getPatientName());
        ((TextView) view.findViewById(R.id.tf_id_video_status)).setText(item.getStatusDescribe());
        ((TextView) view.findViewById(R.id.tf_id_video_time)).setText(item.getCreatedAt());
        ((TextView) view.findViewById(R.id.tf_id_video_content)).setText(item.getContent());
    }
}
