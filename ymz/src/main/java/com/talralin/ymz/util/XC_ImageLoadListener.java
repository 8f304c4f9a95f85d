/*
 * Implements the image loader's ImageLoadingListener with all four callbacks left empty, and adds
 * helpers that resize the two image views passed to the constructor. setBg resizes the background
 * view and makes it visible, while setImage only resizes the image view.
 */
package com.talralin.ymz.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class XC_ImageLoadListener implements ImageLoadingListener {

    private ImageView bg;
    private ImageView image;

    public XC_ImageLoadListener(ImageView bg, ImageView image) {
        this.bg = bg;
        this.image = image;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /**
     * Applies the given width and height to bg and then shows it. bg's layout params must be
     * RelativeLayout.LayoutParams, otherwise the cast throws ClassCastException.
     */
    public void setBg(int resultWidth, int resultHeight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        params.width = resultWidth;
        params.height = resultHeight;
        bg.setLayoutParams(params);
        bg.setVisibility(View.VISIBLE);
    }
    

    /**
     * Resizes image the same way setBg resizes bg, but leaves its visibility unchanged; the same
     * RelativeLayout.LayoutParams cast applies.
     */
    public void setImage(int resultWidth, int resultHeight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        params.width = resultWidth;
        params.height = resultHeight;
        image.setLayoutParams(params);
    }
}
