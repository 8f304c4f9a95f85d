/*
 * Decodes an image file into a bitmap scaled down to about 256 × 1024 = 262,144 pixels. getBitmap
 * reads only the image bounds first, then gets a sample factor from computeSampleSize (built on
 * computeInitialSampleSize) and decodes with it.
 */
package com.zenrilix.doctorapp.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class BitmapUtil {

    /**
     * Returns null for an empty path or when every try fails. A decode that returns null or throws
     * OutOfMemoryError is retried, with at most four decodes in all (i runs from 2 to 5).
     */
    public static Bitmap getBitmap(String path){
        Bitmap bm = null;
        if(!TextUtils.isEmpty(path)){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bm = BitmapFactory.decodeFile(path, options);
            int i = 1;
            do {
                options.inSampleSize = computeSampleSize(options,-1,256*1024);
                options.inJustDecodeBounds = false;
                try{
                    bm = BitmapFactory.decodeFile(path, options);
                    i++;
                } catch (OutOfMemoryError e){
                    i++;
                }
            } while (bm == null && i < 5);
        }
        return bm;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int target, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, target, maxNumOfPixels);

        int roundedSize;
        // Factors up to 8 round up to a power of two, and larger ones round up to a multiple of 8.
        // Example: a 4000 × 3000 image gives an initial 7 (sqrt of 12,000,000 / 262,144 ≈ 6.77,
        // rounded up), which becomes 8; an initial 10 becomes 17 / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            initialSize += 7;
            roundedSize = initialSize / 8 * 8;
        }

        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int target, int maxNumOfPixels) {
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        // -1 turns off either limit. With no target the upper bound is fixed at 128, so the pixel
        // bound decides.
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
        int upperBound = target == -1 ? 128 : (int) Math.min(Math.floor(w / (double) target), Math.floor(h / (double) target));

        if (upperBound < lowerBound) {
            return lowerBound;
        } else {
            return maxNumOfPixels == -1 && target == -1 ? 1 : (target == -1 ? lowerBound : upperBound);
        }
    }
}
