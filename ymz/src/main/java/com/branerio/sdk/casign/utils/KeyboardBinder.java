/*
 * Connects an on-screen number pad to a PIN entry view. The constructor installs the pad and
 * registers this object as its key listener, so every key press reaches onKey, which edits the PIN
 * view. The other listener callbacks are required by the interface and do nothing.
 */
package com.branerio.sdk.casign.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.WindowManager;

import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.view.MyKeyboardView;
import com.branerio.sdk.casign.view.PinInputView;

/**
 * Puts the number pad (xml keyboard_pin) on the keyboard view and types its keys into the PIN view:
 * a digit is appended, the delete key (-5) removes the last one, the blank key (-2) does nothing.
 * The system keyboard stays hidden on the screen.
 */
public class KeyboardBinder implements KeyboardView.OnKeyboardActionListener {

    private final PinInputView pinInputView;

    public KeyboardBinder(Activity activity, PinInputView pinInputView, MyKeyboardView keyboardView) {
        this.pinInputView = pinInputView;
        // Keeps the system input method from popping up over the custom pad when the PIN view
        // takes focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_pin));
        // Turns off the enlarged popup that would otherwise show above each pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            pinInputView.deleteLast();
        } else if (primaryCode >= '0' && primaryCode <= '9') {
            // Digit keys report the digit's character code, 48 to 57, and the cast turns it back
            // into text: code 55 gives "7".
            pinInputView.appendText(String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
