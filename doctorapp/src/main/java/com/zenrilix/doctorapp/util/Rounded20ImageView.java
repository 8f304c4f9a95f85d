/*
 * An image view with corners of radius 20. Both constructors end in the common RoundedImageView
 * constructor with default style attribute 0; the one-argument form passes null attributes.
 */
package com.zenrilix.doctorapp.util;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrilix.common.ui.RoundedImageView;

/** The app's image view with corners of radius 20, the common library's rounded image view. */
public class Rounded20ImageView extends RoundedImageView {

    public Rounded20ImageView(Context context) {
        this(context, null);
    }

    public Rounded20ImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 20f);
    }
}
