package com.sytetix.android.fw.general.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytetix.android_fw_general.R;

/**
 * 选图片的弹出窗口（布局 xc_l_pop_window_photo）：拍照、相册、网络处方、取消；点任一项回调后关闭
 */
public class XCPopupWindowPlus extends XCBasePopupWindow implements View.OnClickListener {

    public interface onPhotoPopupItemClickListener {
        void onPhotoUpload();

        void onLocalAlbum();

        void onNetPrescription();

        void onCancel();
    }

    private TextView xc_id_pop_photoUpload, xc_id_pop_localAlbum, xc_id_pop_netPrescription, xc_id_pop_cancel;
    private onPhotoPopupItemClickListener listener;

    public XCPopupWindowPlus(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.xc_l_pop_window_photo, null), width, height);
        setAnimationStyle(R.style.xc_s_pop_from_down_to_up);
    }

    @Override
    public void initViews() {
        xc_id_pop_photoUpload = (TextView) findViewById(R.id.xc_id_pop_photoUpload);
        xc_id_pop_localAlbum = (TextView) findViewById(R.id.xc_id_pop_localAlbum);
        xc_id_pop_netPrescription = (TextView) findViewById(R.id.xc_id_pop_netPrescription);
        xc_id_pop_cancel = (TextView) findViewById(R.id.xc_id_pop_cancel);
    }

    @Override
    public void initEvents() {
        xc_id_pop_photoUpload.setOnClickListener(this);
        xc_id_pop_localAlbum.setOnClickListener(this);
        xc_id_pop_netPrescription.setOnClickListener(this);
        xc_id_pop_cancel.setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    public void setTvPopNetPrescriptionVisiable(boolean isShow) {
        xc_id_pop_netPrescription.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOnPhotoPopupItemClickListener(onPhotoPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (listener != null) {
            if (id == R.id.xc_id_pop_photoUpload) {
                listener.onPhotoUpload();
            } else if (id == R.id.xc_id_pop_localAlbum) {
                listener.onLocalAlbum();
            } else if (id == R.id.xc_id_pop_netPrescription) {
                listener.onNetPrescription();
            } else if (id == R.id.xc_id_pop_cancel) {
                listener.onCancel();
            }
        }
        dismiss();
    }
}
