/*
 * Shows one video consultation. The reservation id comes from the intent, and the detail endpoint
 * is queried with it. The first returned entry is kept as the current detail, bound onto the whole
 * content view through TF_AskVideoListActivity.bind, and its photo list fills a grid. The request
 * and refuse buttons work only once a detail has loaded, and they hand its ids to UtilVideo.
 * UtilVideo calls back into the public methods here to show the refusal-reason dialog, a plain
 * message dialog, or to reload the detail.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.YY_VideoDetailPicAdapter;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.TF_VideoListContent;
import com.talralin.ymz.model.YY_RejectVideoReson;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilVideo;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.talralin.ymz.view.YY_RejectVideoResonDialog;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 一项视频咨询的详情（extra reservationId，/reservation/detail）：患者的描述与照片，发起视频、拒绝视频
 * （UtilVideo；拒绝成功后 UtilVideo 调 requestVideoDetail 重新取详情）
 */
public class YY_VideoDetailActivity extends DBActivity {

    /**
     * Used both as the intent extra key and as the request parameter name.
     */
    public static final String RESERVATION_ID = "reservationId";
    /**
     * A path resolved through AppConfig.getHostUrl, not the getUrl used by the other screens.
     */
    public static final String VIDEO_DETAIL = "/reservation/detail";

    /**
     * Created lazily by showReason and reused for every later refusal.
     */
    public YY_RejectVideoResonDialog resonDialog;
    private String reservationId;
    /**
     * The detail stays null until a successful non-empty response arrives. onClick relies on that.
     */
    private TF_VideoListContent detail;
    private XCTitleCommonLayout titleLayout;
    private GridView photos;

    /** 详情接口的应答 */
    static class VideoDetail {
        List<TF_VideoListContent> data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.yy_activity_video_detail);
        super.onCreate(savedInstanceState);
        // The first load starts right after super.onCreate. The request uses reservationId, which
        // initWidgets reads from the intent.
        requestVideoDetail();
    }

    @Override
    public void initWidgets() {
        reservationId = getIntent().getStringExtra(RESERVATION_ID);
        titleLayout = getViewById(R.id.xc_id_model_titlebar);
        titleLayout.setTitleLeft(true, "");
        titleLayout.setTitleCenter(true, "视频咨询详情");
        photos = getViewById(R.id.yy_id_video_photos);
    }

    @Override
    public void listeners() {
        getViewById(R.id.yy_id_video_request).setOnClickListener(this);
        getViewById(R.id.yy_id_video_refuse).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks made before the detail arrives, or after a failed or empty response, do nothing.
        if (detail == null) {
            return;
        }
        if (v.getId() == R.id.yy_id_video_request) {
            // The ids come from the loaded detail, not from the intent extra.
            UtilVideo.requestVideo(this, detail.getReservationId(), detail.getPatientId());
        } else if (v.getId() == R.id.yy_id_video_refuse) {
            UtilVideo.requestRefuseReson(this, detail.getReservationId());
        }
    }

    @Override
    public void onNetRefresh() {
        requestVideoDetail();
    }

    /**
     * Public so UtilVideo can reload the detail after a refusal. Only the reservation id is sent:
     * no doctor id or token.
     */
    public void requestVideoDetail() {
        RequestParams params = new RequestParams();
        params.put(RESERVATION_ID, reservationId);
        XCHttpAsyn.getAsyn(this, AppConfig.getHostUrl(VIDEO_DETAIL), params, new XCHttpResponseHandler<VideoDetail>(this, VideoDetail.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // A failed result, a null list or an empty list leaves the previous detail and
                // views in place.
                if (result_boolean && mResultModel.data != null && !mResultModel.data.isEmpty()) {
                    detail = mResultModel.data.get(0);
                    // Binding is done on the activity's root content view, so the layout must
                    // contain the views that bind looks up.
                    TF_AskVideoListActivity.bind(findViewById(android.R.id.content), detail);
                    // A null file list becomes an empty one, so the grid shows no photos instead
                    // of getting a null list.
                    List<String> files = detail.getFile() == null ? new ArrayList<String>() : detail.getFile();
                    photos.setAdapter(new YY_VideoDetailPicAdapter(YY_VideoDetailActivity.this, files));
                }
            }
        });
    }

    public void showReason(List<YY_RejectVideoReson.DataBean> list, String reservationId) {
        // Built once on first use. Later calls only show the same dialog with the new reasons and
        // reservation id.
        if (resonDialog == null) {
            resonDialog = new YY_RejectVideoResonDialog(this);
        }
        resonDialog.show(list, reservationId);
    }

    public void showNormalDialog(String msg) {
        // Delegates to the same message dialog the list screen uses.
        TF_AskVideoListActivity.showNormalDialog(this, msg);
    }
}
