/*
 * Holds blur settings in public mutable fields. radius and sampling start at their defaults, color
 * starts transparent, and width and height start at 0.
 */
package com.talralin.ymz.view.jp.wasabeef.blurry.internal;

import android.graphics.Color;

/**
 * ブラー対処の素因数クラス
 */

public class BlurFactor {
    /**
     * 半径
     */
    public static final int DEFAULT_RADIUS = 25;
    /**
     * ダウンサンプリングファクター(スペクトルサンプリング因数)
     */
    public static final int DEFAULT_SAMPLING = 1;

    public int width;
    public int height;
    public int radius = DEFAULT_RADIUS;
    public int sampling = DEFAULT_SAMPLING;
    public int color = Color.TRANSPARENT;
}
