/*
 * Draws the registration-fee chat card. onDraw inflates a layout into the message group. When the
 * message carries a payload, it re-parses that payload into AllBean, sets the fee title and adds a
 * click listener that opens the order detail page in a web view. Messages without a payload show
 * an upgrade prompt instead.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.AllBean;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 挂号详情挂号费
 */
public class CustomIMUIController24 {

    private static final String TAG = "CustomIMUIController24";

    /**
     * onDraw overwrites this on every call, so a listener on an older card starts its activity
     * from the context of the latest draw.
     */
    private static Context mContext;

    /**
     * Registration-fee card. Only type "24" sets the title text.
     */
    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getInstance());
        View view = layoutInflater.inflate(R.layout.custom_message_finish_layout24, null, false);
        parent.addMessageContentView(view);

        TextView tv_title;
        TextView tv_text;
        ImageView iv_bg;
        tv_title = view.findViewById(R.id.tv_title);
        tv_text = view.findViewById(R.id.tv_text);
        iv_bg = view.findViewById(R.id.iv_bg);

        String type = data != null ? data.type : null; //消息号


        // Without allBean, only the upgrade prompt is shown.
        if (data != null && data.allBean != null) {
            try {
                Gson mGson = new Gson();
                // Serialising and parsing again turns data.allBean, whatever its runtime type,
                // into an AllBean with matching fields.
                AllBean allBean = mGson.fromJson(mGson.toJson(data.allBean), AllBean.class);
                String cases = allBean.cases;

                // The patient must be present. Otherwise this throws, and the catch skips both the
                // title and the click listener.
                String patientName = allBean.patient.getName();

                // A null type throws here, and the catch skips both the title and the listener.
                // Types other than "24" keep the layout's title but still get the listener.
                switch (type) {
                    case "24":
                        tv_title.setText("患者已支付挂号费 ￥" + allBean.registrationFee);
                        break;
                }
                tv_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // allBean.orderNo is read at click time from the parsed payload.
                        String url = MyApplication.homeUrlNew + "/order/service_order_detail?orderNo=" + allBean.orderNo;
                        mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                    }
                });
            } catch (Exception e) {
                // Failures are only printed, so the card keeps whatever the layout sets by
                // default.
                e.printStackTrace();
            }

        } else {
            tv_title.setText("有消息提醒" + ", " + "升级版本后可查看");
        }
    }
}
