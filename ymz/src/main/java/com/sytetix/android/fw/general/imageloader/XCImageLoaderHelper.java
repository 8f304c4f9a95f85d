/*
 * Builds Universal Image Loader display options that all share one base: memory and disk caching,
 * EXIF orientation applied, and RGB_565 bitmaps. The public methods differ only in which
 * placeholder states show defaultRes and, for the rounded form, in the displayer. Each call builds
 * a new options object.
 */
package com.sytetix.android.fw.general.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片显示选项（Universal Image Loader）
 */
public class XCImageLoaderHelper {

    /** 内存、磁盘缓存，没有默认图 */
    public static DisplayImageOptions getDisplayImageOptions() {
        return base().build();
    }

    /** 加载失败或地址为空时显示 defaultRes */
    public static DisplayImageOptions getDisplayImageOptions(int defaultRes) {
        return base().showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).build();
    }

    /** 加载中、失败、地址为空都显示 defaultRes（如头像） */
    public static DisplayImageOptions getDisplayImageOptions2(int defaultRes) {
        return base().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).build();
    }

    /** 圆角 */
    public static DisplayImageOptions getDisplayImageOptionsRounded(int defaultRes, int cornerPx) {
        return base().showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
                .displayer(new RoundedBitmapDisplayer(cornerPx)).build();
    }

    private static DisplayImageOptions.Builder base() {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so a 1000 by 1000 image
        // takes about 2 MB in memory rather than 4 MB, and transparent areas are lost.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
    }
}
