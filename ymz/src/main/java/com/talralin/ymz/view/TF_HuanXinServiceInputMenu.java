/*
 * A chat input bar that inflates its own layout, looks up the text field, send button, photo,
 * camera and voice icons and a voice-recording panel, and routes their events to the listener
 * inherited from the base menu. The constructors must run setPageLayout, then initWidgets, then
 * initListener: the lookups need the inflated views, and the listeners need the fields those
 * lookups fill. Typing recolours the send button, and focusing or tapping the field hides the
 * voice panel. The recorder button's prompt callbacks change the hint text and button background
 * and pass recording events on to the same listener.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.util.qlkserivce.chatrow.TF_DoctorAsstantVoiceRecoderButton;

public class TF_HuanXinServiceInputMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener {

    public EditText tf_service_chat_et;
    public TextView tf_service_chat_send_btn;
    public ImageView tf_service_chat_krecoder_iv;
    public ImageView tf_service_chat_photo_iv;
    public ImageView tf_service_chat_camera_iv;
    private RelativeLayout tf_serivce_chat_recoder_rl;
    public TF_DoctorAsstantVoiceRecoderButton tf_serivce_chat_recoder_btn;
    public TextView tf_serivce_chat_recoder_hint;
    /**
     * Held so that setPageLayout can get the inflater service; it is assigned before setPageLayout
     * runs.
     */
    Context context;

    public TF_HuanXinServiceInputMenu(Context context) {
        this(context, null);
    }

    public TF_HuanXinServiceInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TF_HuanXinServiceInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setPageLayout();
        initWidgets();
        initListener();
    }

    public void setPageLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing true attaches the inflated views to this layout, so the findViewById calls below
        // search its children.
        layoutInflater.inflate(R.layout.tf_layout_huanxin_service_inputmenu, this, true);
        tf_serivce_chat_recoder_btn = (TF_DoctorAsstantVoiceRecoderButton) findViewById(R.id.tf_serivce_chat_recoder_btn);

    }

    private void initWidgets() {
        tf_service_chat_et = (EditText) findViewById(R.id.tf_service_chat_et);
        tf_service_chat_krecoder_iv = (ImageView) findViewById(R.id.tf_service_chat_krecoder_iv);
        tf_service_chat_photo_iv = (ImageView) findViewById(R.id.tf_service_chat_photo_iv);
        tf_service_chat_camera_iv = (ImageView) findViewById(R.id.tf_service_chat_camera_iv);
        tf_service_chat_send_btn = (TextView) findViewById(R.id.tf_service_chat_send_btn);
        tf_serivce_chat_recoder_rl = (RelativeLayout) findViewById(R.id.tf_serivce_chat_recoder_rl);
        tf_serivce_chat_recoder_hint = (TextView) findViewById(R.id.tf_serivce_chat_recoder_hint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false never takes touches from the children, so the field, icons and recorder
        // button receive them directly.
        return false;
    }

    @Override
    protected void setInputMessage(CharSequence herMessageContent) {

    }

    private void initListener() {
        tf_service_chat_krecoder_iv.setOnClickListener(this);
        tf_service_chat_photo_iv.setOnClickListener(this);
        tf_service_chat_camera_iv.setOnClickListener(this);
        tf_service_chat_send_btn.setOnClickListener(this);
        tf_service_chat_et.setOnClickListener(this);

        tf_service_chat_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both checks trim the field's content, so the button turns red only when there is
                // a non-space character. For example, "  " trims to length 0 and the button turns
                // gray.
                if (s.toString().trim().length() > 0 && VdsAgent.trackEditTextSilent(tf_service_chat_et).toString().trim().length() > 0)
                    tf_service_chat_send_btn.setTextColor(getResources().getColor(R.color.c_red_e60044));
                else
                    tf_service_chat_send_btn.setTextColor(getResources().getColor(R.color.c_gray_999999));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tf_service_chat_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // isShown is true only when the panel and all its ancestors are visible, so
                    // the panel is hidden only if it is actually on screen.
                    if (tf_serivce_chat_recoder_rl.isShown())
                        tf_serivce_chat_recoder_rl.setVisibility(GONE);
                }
            }
        });

        tf_serivce_chat_recoder_btn.setOnVoiceRecoderPromptListener(new TF_DoctorAsstantVoiceRecoderButton.OnVoiceRecoderPromptListener() {

            // Called when recording starts: the listener shows its dialog, and the button switches
            // to its pressed background and the hint for releasing.
            @Override
            public void showDialog() {
                listener.showDialog();
                tf_serivce_chat_recoder_btn.setBackgroundResource(R.drawable.xc_d_chat_recoder_button_s);
                tf_serivce_chat_recoder_hint.setText("松开 发送");

            }

            @Override
            public void hideDialog() {
                listener.hideDialog();

            }

            @Override
            public void showReleaseToCancelHint() {

                tf_serivce_chat_recoder_hint.setText("取消 发送");

            }

            @Override
            public void showUpToCancelHint() {
                tf_serivce_chat_recoder_hint.setText("松开 发送");

            }

            @Override
            public void showDefaultHint() {
                tf_serivce_chat_recoder_btn.setBackgroundResource(R.drawable.xc_d_chat_recoder_button);
                tf_serivce_chat_recoder_hint.setText("按住 说话");

            }

            // The recorded file path and its length are passed to the listener unchanged; this
            // view keeps neither.
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                listener.onVoiceRecordComplete(voiceFilePath, voiceTimeLength);

            }

            @Override
            public void onUpdateTime(int residueTime) {
                listener.updateTime(residueTime);

            }
        });

    }

    /**
     * Exposes the voice panel so callers can read or change its visibility directly.
     */
    public RelativeLayout getTf_serivce_chat_recoder_rl() {
        return this.tf_serivce_chat_recoder_rl;
    }

    /**
     * Toggles the panel. Because isShown also checks ancestors, the panel is set VISIBLE whenever
     * the menu itself is not on screen.
     */
    public void hideOrShowVoice() {
        if (tf_serivce_chat_recoder_rl.isShown())
            tf_serivce_chat_recoder_rl.setVisibility(GONE);
        else
            tf_serivce_chat_recoder_rl.setVisibility(VISIBLE);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The icon does not toggle the panel itself; the listener decides, for example by
            // calling hideOrShowVoice.
            case R.id.tf_service_chat_krecoder_iv:
                if (listener != null)
                    listener.hideOrShowVoiceView();
                break;

            case R.id.tf_service_chat_photo_iv:

                if (listener != null) {
                    // The keyboard is hidden before the listener opens the photo or camera screen.
                    hideKeyboard();
                    listener.onPressToPhotoBtnClicked();

                }
                break;

            case R.id.tf_service_chat_camera_iv:
                if (listener != null) {
                    hideKeyboard();
                    listener.onPressToCameraBtnclicked();
                }
                break;
            case R.id.tf_service_chat_send_btn:
                if (listener != null) {

                    // Only an empty field is skipped. Text made only of spaces is still sent,
                    // although the button shows gray for it.
                    String s = VdsAgent.trackEditTextSilent(tf_service_chat_et).toString();
                    if (!TextUtils.isEmpty(s)) {
                        // The field is cleared before the listener runs, so the listener receives
                        // the captured string s, not the field.
                        tf_service_chat_et.setText("");
                        listener.onSendBtnClicked(s);
                    }


                }
                break;
            case R.id.tf_service_chat_et:
                // A tap on a field that already has focus fires no focus change, so this case
                // hides the panel on taps too.
                tf_serivce_chat_recoder_rl.setVisibility(GONE);

                break;
            default:
                break;
        }
    }

}
