/*
 * Shows uploaded photo urls in a list-type view, one image per cell, and builds each cell as a
 * bare ImageView instead of inflating a layout.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.util.UtilImage;

import java.util.List;

/**
 * 视频咨询里患者上传的照片（url），每格一张
 */
public class YY_VideoDetailPicAdapter extends XCBaseAdapter<String> {

    public YY_VideoDetailPicAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells fill the width and are 70 dp tall, converted to pixels for this device.
            // AbsListView params match the list-type parent, and CENTER_CROP fills the cell by
            // cropping the image.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilImage.dip2px(context, 70)));
        }
        displayImage(list.get(position), imageView);
        return imageView;
    }
}
