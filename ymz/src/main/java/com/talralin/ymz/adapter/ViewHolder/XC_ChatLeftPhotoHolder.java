/*
 * Caches a chat row's photo container and rounded image view, found by id in the given view after
 * the base holder has been built from that same view, so binding code can reach them without
 * repeating the lookups.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import com.talralin.ymz.R;
import com.sytetix.android.fw.general.view.XCRoundedImageView;

/**
 * 患者照片的Holder
 */
public class XC_ChatLeftPhotoHolder extends XC_ChatLeftBaseHolder {

    public RelativeLayout xc_id_adapter_left_photo_layout;
    public XCRoundedImageView xc_id_adapter_left_photo_imageview;

    public XC_ChatLeftPhotoHolder(View v) {
        super(v);
        this.xc_id_adapter_left_photo_layout = (RelativeLayout) v.findViewById(R.id.xc_id_adapter_left_photo_layout);
        this.xc_id_adapter_left_photo_imageview = (XCRoundedImageView) v.findViewById(R.id.xc_id_adapter_left_photo_imageview);
    }
}
