/*
 * Draws a view group into a scaled-down bitmap, box-blurs it and lays the result over the group as
 * a stretched ImageView. A Composer gathers the radius and sampling into one BlurFactor, then onto
 * takes the group's measured size, renders it, and either blurs at once or blurs on a new thread
 * and posts the overlay back to the main looper. blur runs two separable boxPass sweeps,
 * horizontal then vertical, each averaging every ARGB channel over a window clipped at the edges.
 */
package com.talralin.ymz.view.jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talralin.ymz.view.jp.wasabeef.blurry.internal.BlurFactor;

/**
 * 给一个视图组盖上它自己的模糊画面：Blurry.with(ctx).radius(r).sampling(s)[.async()].onto(group)。
 * 先按 sampling 缩小画面，再做 radius 的方框模糊；async 时模糊在后台线程做，结果回主线程盖上。
 */
public class Blurry {

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        /**
         * One factor is shared by the builder calls, onto and the background thread, which reads
         * radius while blurring.
         */
        private final BlurFactor factor = new BlurFactor();
        private boolean async;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            factor.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            factor.sampling = sampling;
            return this;
        }

        public Composer async() {
            async = true;
            return this;
        }

        public void onto(final ViewGroup target) {
            // Measured sizes are zero until the group has been through a measure pass. Calling
            // onto too early therefore returns without adding any overlay.
            factor.width = target.getMeasuredWidth();
            factor.height = target.getMeasuredHeight();
            if (factor.width <= 0 || factor.height <= 0) {
                return;
            }
            // Integer division shrinks the bitmap by the sampling factor: a 1080x600 group with
            // sampling 4 gives a 270x150 bitmap. A sampling of 0 throws ArithmeticException here.
            final Bitmap source = Bitmap.createBitmap(factor.width / factor.sampling, factor.height / factor.sampling, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            // Scaling the canvas down by the same factor makes the group's full-size drawing fit
            // the small bitmap.
            canvas.scale(1f / factor.sampling, 1f / factor.sampling);
            // The group is always drawn on the calling thread, before any background work starts.
            target.draw(canvas);
            if (!async) {
                show(target, blur(source, factor.radius));
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            // Only the blur itself leaves the calling thread. Adding the cover view is posted back
            // to the main looper, because views may only be changed there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap blurred = blur(source, factor.radius);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            show(target, blurred);
                        }
                    });
                }
            }).start();
        }

        private void show(ViewGroup target, Bitmap blurred) {
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.FIT_XY);
            cover.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
            // The cover is appended as the last child, so it draws over the group's other
            // children. Each call to onto adds another cover on top.
            target.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** 方框模糊：每个像素取它周围 (2r+1)x(2r+1) 的平均，横竖各做一遍 */
    static Bitmap blur(Bitmap source, int radius) {
        // The horizontal pass reads pixels and writes into pass. The vertical pass then reads pass
        // and writes back into pixels, so the final result ends up in the first array.
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        boxPass(pixels, pass, w, h, radius, true);
        boxPass(pass, pixels, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so border pixels average fewer samples. With
                // r=2, i=0 covers k=0..2 and gives n=3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    // A horizontal pass walks along row line, and a vertical pass walks down
                    // column line, of the same row-major array.
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in the range 0..255. A signed shift would
                    // turn opaque pixels negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel average is truncated by integer division. For example, red values
                // 10, 11 and 11 give 32/3 = 10.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
