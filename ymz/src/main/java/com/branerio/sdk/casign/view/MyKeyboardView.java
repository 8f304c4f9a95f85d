/*
 * Extends the platform KeyboardView to repaint two special keys after the normal key drawing.
 * onDraw lets the superclass draw every key first. It then fills the keys whose first code is -2
 * or -5 with the keyboard background color, covering whatever the superclass drew there. Finally
 * it draws a centered back icon on the -5 key.
 */
package com.branerio.sdk.casign.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.utils.DensityUtils;

import java.util.List;

public class MyKeyboardView extends KeyboardView {
    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Requires a keyboard to be set and every key to have at least one code, since
     * getKeyboard().getKeys() and key.codes[0] are read for each key.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Keyboard.Key> keyList = getKeyboard().getKeys();

        for (Keyboard.Key key : keyList) {
            //特殊键[-2]处理
            if (key.codes[0]==-2) {
                //绘制背景色
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.keybooard_background));
                colorDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                colorDrawable.draw(canvas);
            }
            //特殊键[退格]处理
            if (key.codes[0] == -5) {
                //绘制背景色
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.keybooard_background));
                colorDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                colorDrawable.draw(canvas);
                Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.icon_back);

                float width = DensityUtils.dpToPx(getContext(),23);
                float height = DensityUtils.dpToPx(getContext(), 16);

                //这一步必须要做,否则图片不会显示
                drawable2.setBounds(key.x+(int)((key.width-width)/2), key.y+(int)(((key.height-height)/2)), key.x+(int)((key.width+width)/2), key.y+ (int)((key.height+height)/2));
                drawable2.draw(canvas);
            }
        }
    }
}
