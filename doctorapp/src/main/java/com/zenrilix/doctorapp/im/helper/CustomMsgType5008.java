/*
 * Draws a text custom chat message and, when the message asks for a fee to be set, appends a red
 * 去设置> link to the text. Tapping the link logs a page event, loads the current inquiry from the
 * local database as LiveData, and observes it with the passed context as lifecycle owner. The
 * observer either shows a toast or posts OpenSetFreeDialogEvent on the EventBus, so another
 * component can open the fee dialog. The context must be a LifecycleOwner, or the cast throws on
 * tap.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.event.OpenSetFreeDialogEvent;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.storage.PatientDao;
import com.zenrilix.data.DatabaseManager;
import com.zenrilix.data.entity.InquiryEntity;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import org.greenrobot.eventbus.EventBus;

public class CustomMsgType5008 {

    private static Context mContext;
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String patient_id) {
        mContext = context;
        mPatientId = patient_id;
        View rootView = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.custom_msg_5008, null, false);

        parent.addMessageContentView(rootView);
        TextView tv_content = rootView.findViewById(R.id.tv_content);
        // Plain text is set first, and the fee branch replaces it with the spanned version.
        tv_content.setText(data.getText());
        LogCUtils.d("content:"+data.getText());
        // A one-element array lets the anonymous listeners change the flag, which decides whether
        // the observer still acts on emissions.
        final boolean[] clickNum = {true};
        if (data.isSetFee()) {

            // highlight the trailing "去设置>" link text
            SpannableStringBuilder builder = new SpannableStringBuilder(data.getText() + ", 去设置>");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6767"));
            // Colours the last 4 characters, which are exactly 去设置>; for text 已开方 the builder
            // holds 已开方, 去设置> with length 9, and the span covers 5 to 9.
            int lastIndex = builder.length();
            builder.setSpan(foregroundColorSpan, lastIndex - 4, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(builder);
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-arms the flag so this tap can post the dialog event even if an earlier
                    // tap already turned it off.
                    clickNum[0] = true;
                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_CHAT_WINDOW, "去设置>");
                    // Looks up the inquiry by the order number in PatientDao's current enquiry
                    // info.
                    LiveData<InquiryEntity> liveDataList = DatabaseManager.Companion.getInstance().getInquiry()
                            .querySingle(PatientDao.getEnquiryInfo().getOrderNo());

                    Observer<InquiryEntity> liveDataObserver = new Observer<InquiryEntity>() {
                        @Override
                        public void onChanged(InquiryEntity inquiryEntity) {
                            // After the dialog event is posted the flag becomes false, so later
                            // database updates reaching this observer do nothing; the toast path
                            // leaves it true.
                            if (clickNum[0]) {
                                // A null entity, meaning no row was found, also opens the dialog;
                                // only an entity that says not to show the window gives the toast.
                                if (inquiryEntity != null && !inquiryEntity.isShowBuyDrugFreeWindow()) {
                                    ToastUtils.showShort("当前问诊不需要设置");
                                }else{
                                    EventBus.getDefault().post(new OpenSetFreeDialogEvent());
                                    clickNum[0] = false;
                                }
                            }
                        }
                    };
                    // Each tap registers another observer tied to the context's lifecycle, and
                    // LiveData removes it when that lifecycle is destroyed.
                    liveDataList.observe((LifecycleOwner) context, liveDataObserver);
                }
            });
        }

    }
}
