/*
 * Builds the whole chat in initWidgets. It resolves the chat model, sets the title, marks the
 * patient in recoder_which_patient_id and starts the session timer. It then opens the
 * doctor-and-patient message database, loads it into messages and registers the receiver for live
 * messages. Every new row goes through showMessage, which skips duplicates by msgUnique and
 * scrolls to the end; sent text, received broadcasts and the timer's session-end model all take
 * that path. onDestroy undoes the receiver, the timer and the patient marker, in that order.
 */
package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ViewHolder.ChatMedicineRecordHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_ChatLeftBaseHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_ChatLeftConsultationRoomOnlineHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_ChatLeftPhotoHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_ChatLeftSelfTestHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_ChatSystemCheckReportHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_ChatSystemHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_ChatSystemMedicineTimeLimitHolder;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.ChatConsultationRoomOnline;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.util.UtilChat;
import com.talralin.ymz.util.UtilChatPhoto;
import com.talralin.ymz.util.UtilIMCreateJson;
import com.talralin.ymz.util.UtilInsertMsg2JsDb;
import com.talralin.ymz.util.UtilPackMsg;
import com.talralin.ymz.view.TimeLayout;
import com.talralin.ymz.view.TimeLayoutControl;
import com.talralin.ymz.view.XCChatBottomLayout;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 与一个患者的聊天界面：标题是患者名，消息列表是本地存的这段会话（XCChatModelDb，行的类型见 UtilChat.getChatViewType），
 * 底部是聊天输入栏（文字、表情键盘、录音与加号面板）；文字发给服务器后存下并显示，聊天接收器广播来的这个患者的消息也显示。
 * 打开时的患者来自 "chat_params_model"（UtilChat.launchChatDetail）或 PATIENT_ID 等参数（聊天列表、患者页）；
 * 显示期间 recoder_which_patient_id 是该患者，聊天接收器据此把新消息记为已读。
 * 有会话时，TimeLayout 由 TimeLayoutControl 显示会话的剩余时间，会话结束时结束消息显示在列表里。
 */
public class XC_ChatDetailActivity extends DBActivity {

    /**
     * Extra keys for opening the chat without a model; initWidgets then builds the model from
     * PATIENT_ID, PATIENT_NAME and DOCTOR_SELF_ID.
     */
    public static final String PATIENT_ID = "patient_id";
    public static final String PATIENT_NAME = "patient_name";
    public static final String PATIENT_IMG_HEAD = "patient_img_head";
    public static final String PATIENT_AGE = "patient_age";
    public static final String PATIENT_GENDER = "patient_gender";
    public static final String PATIENT_LETTER = "patient_letter";
    public static final String DOCTOR_SELF_ID = "doctor_self_id";
    public static final String DOCTOR_SELF_NAME = "doctor_self_name";
    public static final String DOCTOR_SELF_IMGHEAD = "doctor_self_imghead";
    /**
     * Key of a serialized XC_ChatModel; when present, it takes precedence over the separate
     * extras.
     */
    public static final String CHAT_PARAMS_MODEL = "chat_params_model";

    /** 正在聊天的患者 id，没有聊天界面时为 "" */
    public static String recoder_which_patient_id = "";

    /**
     * Every action reads the patient and doctor ids from this session model; only initWidgets
     * assigns it.
     */
    private XC_ChatModel chatModel;
    /**
     * Started in initWidgets and stopped in onDestroy.
     */
    private TimeLayoutControl timeLayoutControl;
    private XCChatBottomLayout bottomLayout;
    /**
     * One database per doctor and patient, named by UtilSP.getIMDetailDbName.
     */
    private XCChatModelDb chatDb;
    /**
     * Backs ChatAdapter directly. Stored messages are loaded once, and new ones are only appended
     * by showMessage.
     */
    private final List<XC_ChatModel> messages = new ArrayList<XC_ChatModel>();
    private ChatAdapter adapter;
    private ListView listView;
    private ChatDetailReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_activity_chat_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        // A model passed in wins. Otherwise a new one gets patient id, patient name and doctor id
        // from the separate extras, any of which may be null.
        chatModel = (XC_ChatModel) getIntent().getSerializableExtra(CHAT_PARAMS_MODEL);
        if (chatModel == null) {
            chatModel = new XC_ChatModel();
            chatModel.getUserPatient().setPatientId(getIntent().getStringExtra(PATIENT_ID));
            chatModel.getUserPatient().setPatientName(getIntent().getStringExtra(PATIENT_NAME));
            chatModel.getUserDoctor().setDoctorSelfId(getIntent().getStringExtra(DOCTOR_SELF_ID));
        }
        String name = chatModel.getUserPatient().getPatientName();
        // A blank name is looked up in the chat list database by patient id, and the display name
        // stored there is used.
        if (UtilString.isBlank(name)) {
            name = JS_ChatListDB.getInstance(this, UtilSP.getUserId())
                    .getPatientInfo(chatModel.getUserPatient().getPatientId()).getUserPatient().getPatientDisplayName();
        }
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, name);
        addFragment(R.id.xc_id_model_titlebar, title);
        // Set during setup and cleared in onDestroy; being static, it holds a single patient id
        // for the whole process.
        recoder_which_patient_id = chatModel.getUserPatient().getPatientId();
        timeLayoutControl = new TimeLayoutControl(this, (TimeLayout) getViewById(R.id.xc_id_chat_time_layout));
        // The timer reads the session from the same model. When it reports the end, the end model
        // goes through showMessage, so a repeated report with the same msgUnique adds only one
        // row.
        timeLayoutControl.setSessionInfo(chatModel);
        timeLayoutControl.setTimeLayoutEndListener(new TimeLayoutControl.TimeLayoutEndListener() {
            @Override
            public void getSessionModle(XC_ChatModel sessionEndModle) {
                showMessage(sessionEndModle);
            }
        });
        timeLayoutControl.startReqTimer();

        bottomLayout = getViewById(R.id.xc_id_chat_bottom_layout);
        String doctorId = chatModel.getUserDoctor().getDoctorSelfId();
        // A blank doctor id in the model falls back to the logged-in user's id. That way a chat
        // opened from extras without DOCTOR_SELF_ID still finds this doctor's database.
        chatDb = XCChatModelDb.getInstance(this, UtilSP.getIMDetailDbName(
                UtilString.isBlank(doctorId) ? UtilSP.getUserId() : doctorId, chatModel.getUserPatient().getPatientId()));
        // Messages are loaded once, in the order queryAll returns them; later rows come only from
        // showMessage.
        messages.addAll(chatDb.queryAll());
        adapter = new ChatAdapter();
        listView = getViewById(R.id.xc_id_chat_listview);
        listView.setAdapter(adapter);
        // Scrolls to the newest stored message.
        listView.setSelection(messages.size() - 1);

        receiver = new ChatDetailReceiver();
        // Registered for chat_detail_action; onDestroy unregisters the same instance.
        myRegisterReceiver(1000, "chat_detail_action", receiver);
    }

    @Override
    public void listeners() {
        // All six controls share onClick, which switches on the view id.
        bottomLayout.getXc_id_chat_right_send_button().setOnClickListener(this);
        bottomLayout.getXc_d_chat_bottom_recoder_imageview().setOnClickListener(this);
        bottomLayout.getXc_d_chat_bottom_recommand_imageview().setOnClickListener(this);
        bottomLayout.getXc_id_chat_bottom_patient_info_image().setOnClickListener(this);
        bottomLayout.getXc_id_chat_bottom_publicity_education_layout().setOnClickListener(this);
        bottomLayout.getXc_id_chat_bottom_check_health_layout().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xc_id_chat_right_send_button:
                // The raw input is passed on; sendText drops blank text.
                sendText(bottomLayout.getXc_id_chat_bottom_edittext_input().getText().toString());
                break;
            case R.id.xc_d_chat_bottom_recoder_imageview:
                bottomLayout.bottomRecoder();
                break;
            case R.id.xc_d_chat_bottom_recommand_imageview:
                // Passes the tag recommendBottom, together with the patient id and model, to
                // UtilChat.requestMedicalRecord.
                UtilChat.requestMedicalRecord(this, chatModel.getUserPatient().getPatientId(), "recommendBottom", chatModel);
                break;
            case R.id.xc_id_chat_bottom_patient_info_image:
                ToJumpHelp.toJumpChatPatientInfoActivity(this, chatModel);
                break;
            case R.id.xc_id_chat_bottom_publicity_education_layout:
                ToJumpHelp.toJumpPublicityActivity(this, chatModel, 1);
                break;
            case R.id.xc_id_chat_bottom_check_health_layout:
                ToJumpHelp.toJumpInspectActivity(this, chatModel);
                break;
        }
    }

    /** 文字消息发给服务器，发出后存下、显示，清空输入框；空白不发 */
    private void sendText(String text) {
        if (UtilString.isBlank(text)) {
            return;
        }
        // The message model is built from the text and this chat, then sent as JSON under message.
        final XC_ChatModel msg = UtilPackMsg.packTextMsg(text, chatModel);
        RequestParams params = new RequestParams();
        params.put("message", UtilIMCreateJson.getImJson(msg));
        XCHttpAsyn.postAsyn(false, this, AppConfig.getUrl2(AppConfig.chat_sendMessage), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);
                // Only on success is the message marked "1", written to the chat list through
                // UtilInsertMsg2JsDb and shown. On failure nothing is stored, and the typed text
                // stays in the box for another try.
                if (result_boolean) {
                    msg.setIsSendSuccess("1");
                    chatDb.insert(msg);
                    UtilInsertMsg2JsDb.insert(XC_ChatDetailActivity.this, msg);
                    showMessage(msg);
                    bottomLayout.getXc_id_chat_bottom_edittext_input().setText("");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Every finished request, success or not, passes its code and message to
                // GeneralReqExceptionProcess.checkCode.
                GeneralReqExceptionProcess.checkCode(XC_ChatDetailActivity.this, getCode(), getMsg());
            }
        });
    }

    /** 在列表末尾显示一条消息；已显示的（同一 msgUnique，如会话结束消息）不再加 */
    private void showMessage(XC_ChatModel model) {
        // A linear scan in which a blank msgUnique never matches, so such messages are always
        // added. For example, an end model with msgUnique u arriving twice adds one row, while two
        // blank ones add two.
        for (XC_ChatModel shown : messages) {
            if (!UtilString.isBlank(model.getMsgUnique()) && model.getMsgUnique().equals(shown.getMsgUnique())) {
                return;
            }
        }
        messages.add(model);
        adapter.notifyDataSetChanged();
        // Scrolls so the appended message is visible.
        listView.setSelection(messages.size() - 1);
    }

    /**
     * 聊天接收器广播的消息（"chat_detail_action" 的 "chat_detail_model"），是这个患者的就显示
     */
    public class ChatDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            XC_ChatModel model = (XC_ChatModel) intent.getSerializableExtra("chat_detail_model");
            // nullToEmpty keeps a message without a patient id from throwing. Such a message then
            // matches only when this chat's own id is an empty string.
            if (model != null && UtilString.nullToEmpty(model.getUserPatient().getPatientId()).equals(chatModel.getUserPatient().getPatientId())) {
                showMessage(model);
            }
        }
    }

    /** 消息列表：每种 UtilChat.UI_* 是一种行 */
    class ChatAdapter extends BaseAdapter {

        /**
         * Reads the activity's messages list directly, so notifyDataSetChanged is needed after
         * every change to it.
         */
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public XC_ChatModel getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView recycles rows per view type and requires every getItemViewType value to lie
            // between 0 and this count minus one. UI_TYPE_COUNT must therefore exceed every value
            // getChatViewType returns.
            return UtilChat.UI_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            return UtilChat.getChatViewType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final XC_ChatModel model = getItem(position);
            int type = getItemViewType(position);
            // Each case inflates its layout only when no recycled view is given and keeps a holder
            // in the tag. Recycling follows the view type, so the tag's holder matches the case
            // that reads it.
            switch (type) {
                // Both doctor text types use the right-hand text layout and set the text view
                // without a holder.
                case UtilChat.UI_DOCTOR_TEXT:
                case UtilChat.UI_DOCTOR_TEXT_ASSISTANT:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_right_text, parent);
                    }
                    ((TextView) convertView.findViewById(R.id.xc_id_adapter_right_content_text)).setText(model.getMessageText());
                    break;
                case UtilChat.UI_PATIENT_TEXT:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_left_text, parent);
                        convertView.setTag(new XC_ChatLeftBaseHolder(convertView));
                    }
                    XC_ChatLeftBaseHolder left = (XC_ChatLeftBaseHolder) convertView.getTag();
                    ((TextView) left.itemView.findViewById(R.id.xc_id_adapter_left_content_text)).setText(model.getMessageText());
                    break;
                case UtilChat.UI_PATIENT_PHOTO:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_left_photo, parent);
                        convertView.setTag(new XC_ChatLeftPhotoHolder(convertView));
                    }
                    XC_ChatLeftPhotoHolder photo = (XC_ChatLeftPhotoHolder) convertView.getTag();
                    XCApplication.displayImage(UtilChatPhoto.getSmallUrl(model), photo.xc_id_adapter_left_photo_imageview);
                    // The listener is set on every bind and captures this row's model, so a
                    // recycled row opens its current photo. The viewer gets a one-item list that
                    // starts at index 0.
                    photo.xc_id_adapter_left_photo_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToJumpHelp.toJumpChatImageShowActivity(XC_ChatDetailActivity.this,
                                    new ArrayList<String>(Collections.singletonList(UtilChatPhoto.getPhotoUrl(model))), 0);
                        }
                    });
                    break;
                case UtilChat.UI_PAIENT_SCALE_SELF_TEST:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_left_self_test, parent);
                        convertView.setTag(new XC_ChatLeftSelfTestHolder(convertView));
                    }
                    XC_ChatLeftSelfTestHolder test = (XC_ChatLeftSelfTestHolder) convertView.getTag();
                    test.id_left_self_test_title.setText(model.getChatModelScale().getScaleTitle());
                    test.id_left_self_test_content.setText(model.getChatModelScale().getScalePoint());
                    break;
                case UtilChat.UI_PATIENT_CONSULTATION_ROOM_ON_LINE:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_left_consultation_room, parent);
                        convertView.setTag(new XC_ChatLeftConsultationRoomOnlineHolder(convertView));
                    }
                    XC_ChatLeftConsultationRoomOnlineHolder room = (XC_ChatLeftConsultationRoomOnlineHolder) convertView.getTag();
                    ChatConsultationRoomOnline online = model.getChatConsultationRoomOnline();
                    // Name, gender text from UtilChat.parserGender and age are joined with spaces.
                    // A null name or age becomes empty, and the spaces stay in place.
                    room.patient_name.setText(UtilString.nullToEmpty(online.getPatientName()) + " " + UtilChat.parserGender(online.getGender()) + " " + UtilString.nullToEmpty(online.getAge()));
                    room.patient_treatment_times.setText(online.getFirstDiagnosis());
                    room.patient_first_diagnosed_desc.setText(online.getFirstDiagnosedDesc());
                    break;
                case UtilChat.UI_SYSTEM_MEDICIEN_TIME_LIMIT:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_medicine_time_limit, parent);
                        convertView.setTag(new XC_ChatSystemMedicineTimeLimitHolder(convertView));
                    }
                    ((XC_ChatSystemMedicineTimeLimitHolder) convertView.getTag()).textview.setText(model.getMessageText());
                    break;
                case UtilChat.UI_SYSTEM_MEDICIEN_RECORD:
                // The three medicine record types share one layout and show the record's text.
                case UtilChat.UI_SYSTEM_MEDICIEN_RECORD_LAST:
                case UtilChat.UI_SYSTEM_MEDICIEN_RECORD_REMIND:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_medicine_record, parent);
                        convertView.setTag(new ChatMedicineRecordHolder(convertView));
                    }
                    ((ChatMedicineRecordHolder) convertView.getTag()).textview.setText(model.getChatModelMedicineRecord().getText());
                    break;
                case UtilChat.UI_PSYSTEM_CHECK_REPORT:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_check_report, parent);
                        convertView.setTag(new XC_ChatSystemCheckReportHolder(convertView));
                    }
                    XC_ChatSystemCheckReportHolder report = (XC_ChatSystemCheckReportHolder) convertView.getTag();
                    // msgTime is parsed to a long and used as milliseconds since the epoch, then
                    // formatted as yyyy-MM-dd HH:mm.
                    report.sysTime.setText(UtilDate.format(new Date(UtilString.toLong(model.getMsgTime())), "yyyy-MM-dd HH:mm"));
                    report.textview.setText(model.getChatModelMedicineRecord().getText());
                    break;
                // Any other type, including system types not listed above, shows its message text
                // in the system row layout.
                default:
                    if (convertView == null) {
                        convertView = inflate(R.layout.xc_l_adapter_chat_system, parent);
                        convertView.setTag(new XC_ChatSystemHolder(convertView));
                    }
                    ((XC_ChatSystemHolder) convertView.getTag()).textview.setText(model.getMessageText());
                    break;
            }
            return convertView;
        }

        private View inflate(int layout, ViewGroup parent) {
            // attachToRoot is false because the ListView adds the row itself; attaching here would
            // throw.
            return getLayoutInflater().inflate(layout, parent, false);
        }
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    protected void onDestroy() {
        // The receiver goes first, so no broadcast message is shown while the screen is being torn
        // down.
        myUnregisterReceiver(receiver);
        timeLayoutControl.stopTimer();
        // Cleared only if it still names this patient, so a later chat screen for another patient
        // that has already set its id keeps it.
        if (recoder_which_patient_id.equals(chatModel.getUserPatient().getPatientId())) {
            recoder_which_patient_id = "";
        }
        super.onDestroy();
    }
}
