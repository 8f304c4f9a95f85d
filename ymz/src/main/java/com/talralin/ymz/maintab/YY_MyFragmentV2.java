/*
 * Fragment for the doctor's personal-center tab. It reads cached values from UtilSP to set the
 * feedback row and the unread bubbles. While the fragment is not hidden, each onResume requests
 * the user-center record and uses the first data entry to update the cache, name, title, avatar,
 * certification badge, record label and feedback row. The response fills authStatus and
 * recordAble, which onClick later reads to choose where a tap goes. The certified-label animation
 * is shared by setAuthStatus and the badge click through the isShowdefine flag. Other rows open
 * their activities, and most of them log a BI event first.
 */
package com.talralin.ymz.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branerio.sdk.casign.model.GdcaCertModel;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_SettingActivityV2;
import com.talralin.ymz.activity.TF_AskVideoListActivity;
import com.talralin.ymz.activity.XD_ServiceChatActivity;
import com.talralin.ymz.activity.XL_PointsActivityV2;
import com.talralin.ymz.activity.YY_EditBankCardActivityV2;
import com.talralin.ymz.activity.YY_FeedbackVisitActivity;
import com.talralin.ymz.activity.YY_PersonalDataActivityV2;
import com.talralin.ymz.base.DBFragment;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.model.YY_UserCenterBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.ElectronicSignatureHelper;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.util.UtilNativeHtml5;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.view.XCRoundedImageView;

import java.util.List;

import org.apache.http.Header;

public class YY_MyFragmentV2 extends DBFragment {

    private XCTitleCommonLayout titlebar;
    private LinearLayout ll_feedback;
    private LinearLayout ll_book;
    private XCRoundedImageView id_my_head;
    private TextView id_my_name;
    private RelativeLayout id_my_bank;
    private RelativeLayout id_my_invite_friends;
    private RelativeLayout id_my_point;

    private ImageView id_my_text_auth_show;
    private RelativeLayout id_hospital_record_rl;
    private TextView sx_id_goto_auth;
    private RelativeLayout sx_id_personal_data_rl;
    private TextView id_record_status;
    /**
     * Avatar display options whose placeholder image is the default personal head icon;
     * setAuthStatus passes them when it loads the avatar.
     */
    private DisplayImageOptions default_options = XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.sx_d_identity_personal_head_icon_v2);


    /**
     * Status string from the latest successful user-center response. It stays null until one
     * arrives, and a null value takes the not-certified paths in onClick. It is also sent as an
     * extra to the personal data screen.
     */
    private String authStatus;
    /**
     * Record permission from the response: "0" shows a toast, "1" allows navigation, and any other
     * value, null included, makes the record row do nothing.
     */
    private String recordAble;
    private RelativeLayout yr_id_video_rl;
    private TextView yr_id_video_num_tv;

    private RelativeLayout tf_dector_assistant_rl;
    private TextView tf_id_service_num_tv;

    TextView tv_doctor_position;
    private TextView sx_id_certified_doctor_show;
    /**
     * False lets the next showDefineAnim call play the fade. The first play sets it to true, and
     * only a tap on the certified badge sets it back to false.
     */
    private boolean isShowdefine = false;

    /**
     * Created lazily by the first showDefineAnim call and reused after that, so its listener and
     * target view are attached only once.
     */
    private Animation animation;

    @Override
    public boolean isBodyFragment() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.yy_l_fragment_my_v2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs a BI entry with type "1" when the fragment is created; the click handlers log type
        // "2" with the tapped element's name.
        BiUtil.saveBiInfo(YY_MyFragmentV2.class, "1", "", "", false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        BiUtil.savePid(YY_MyFragmentV2.class);
    }

    @Override
    public void initWidgets() {
        titlebar = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
        titlebar.setTitleCenter(true, "个人中心");
        titlebar.setTitleLeft(false, "");
        titlebar.setTitleRight(true, R.mipmap.yy_d_my_setting);

        ll_feedback = (LinearLayout) getViewById(R.id.ll_feedback);
        ll_book = (LinearLayout) getViewById(R.id.ll_book);
        // Sets the first visibility from the cached sunshine flag before any network data arrives;
        // a later response overwrites it with the fresh isPublic value.
        ll_feedback.setVisibility("2".equals(UtilSP.getDoctorSunshine()) ? View.VISIBLE : View.GONE);
        id_my_head = (XCRoundedImageView) getViewById(R.id.id_my_head);
        id_my_name = (TextView) getViewById(R.id.id_my_name);
        id_my_bank = (RelativeLayout) getViewById(R.id.id_my_bank);
        id_my_invite_friends = (RelativeLayout) getViewById(R.id.id_my_invite_friends);
        id_my_point = (RelativeLayout) getViewById(R.id.id_my_point);
        id_my_text_auth_show = (ImageView) getViewById(R.id.id_my_text_auth_show);
        id_hospital_record_rl = (RelativeLayout) getViewById(R.id.id_hospital_record_rl);
        id_record_status = (TextView) getViewById(R.id.id_record_status);
        sx_id_goto_auth = (TextView) getViewById(R.id.sx_id_goto_auth);
        sx_id_personal_data_rl = (RelativeLayout) getViewById(R.id.sx_id_personal_data_rl);
        sx_id_certified_doctor_show = (TextView) getViewById(R.id.sx_id_certified_doctor_show);

        yr_id_video_num_tv = (TextView) mContainer.findViewById(R.id.yr_id_video_num_tv);
        yr_id_video_rl = (RelativeLayout) getViewById(R.id.yr_id_video_rl);
        tf_dector_assistant_rl = (RelativeLayout) getViewById(R.id.tf_dector_assistant_rl);
        tf_id_service_num_tv = (TextView) getViewById(R.id.tf_id_service_num_tv);
        tv_doctor_position = (TextView) getViewById(R.id.tv_doctor_position);

        // Both bubble helpers cast getActivity() to JS_MainActivity, so this fragment only works
        // inside that activity. They show counts that are already stored, not server values.
        showVideoConsultNum();
        showDoctorAsstantNum();
    }

    @Override
    public void listeners() {
        ll_book.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        id_my_bank.setOnClickListener(this);
        id_my_invite_friends.setOnClickListener(this);
        id_my_point.setOnClickListener(this);
        sx_id_personal_data_rl.setOnClickListener(this);
        id_hospital_record_rl.setOnClickListener(this);
        id_my_text_auth_show.setOnClickListener(this);
        yr_id_video_rl.setOnClickListener(this);
        tf_dector_assistant_rl.setOnClickListener(this);
        // The settings icon gets its own listener instead of a case in onClick, so its id is not
        // part of the switch.
        titlebar.getXc_id_titlebar_right_layout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivity(SK_SettingActivityV2.class);
            }
        });
    }

    public void requestDoctorData() {
        // Asynchronous GET with empty parameters to the user-center URL; the result is parsed into
        // YY_UserCenterBean.
        XCHttpAsyn.getAsyn(false, getActivity(), AppConfig.getUrl(AppConfig.user_center), new RequestParams(),
                new XCHttpResponseHandler<YY_UserCenterBean>(null, YY_UserCenterBean.class) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] arg2) {
                        super.onSuccess(code, headers, arg2);
                        if (result_boolean) {
                            List<YY_UserCenterBean.DataEntity> objLists = mResultModel.getData();
                            // Only the first data entry is used; a null or empty list leaves the
                            // cache and the views unchanged.
                            if (objLists != null && objLists.size() > 0) {
                                YY_UserCenterBean.DataEntity obj = objLists.get(0);
                                String doctorName = obj.getName();
                                String headUrl = obj.getHeaderImageUrl();
                                authStatus = obj.getStatus();
                                recordAble = obj.getRecordable();
                                UtilSP.setUserName(doctorName);
                                // The avatar URL is cached only when non-empty, so an empty field
                                // does not erase a stored header. The value is still passed on to
                                // setAuthStatus.
                                if (!TextUtils.isEmpty(headUrl)) {
                                    UtilSP.putUserHeader(headUrl);
                                }
                                // The record status is stored before it is shown because the
                                // record-row click later reads it back from UtilSP, not from this
                                // response.
                                UtilSP.setDoctorStatus(obj.getRecordStatus());
                                setRecordStatus(obj.getRecordStatus());
                                String title = obj.getTitle();
                                // A blank name or title keeps whatever text the view already
                                // shows.
                                if (!UtilString.isBlank(doctorName)) {
                                    id_my_name.setText(doctorName);
                                }
                                if (!UtilString.isBlank(title)) {
                                    tv_doctor_position.setText(title);
                                }
                                UtilSP.setAuthStatus(authStatus);
                                setAuthStatus(headUrl, authStatus);
                                String isPublic = obj.getIsPublic();
                                UtilSP.putDoctorSunshine(isPublic);
                                ll_feedback.setVisibility("2".equals(isPublic) ? View.VISIBLE : View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The response code is checked only if a result bean was parsed and the
                        // fragment is still attached to an activity.
                        if (result_bean != null && getActivity() != null) {
                            GeneralReqExceptionProcess.checkCode(getActivity(), getCode(), getMsg());
                        }
                    }
                });
    }

    /**
     * Maps the certification status to the avatar, badge and labels. The avatar is loaded only for
     * "1"; for other values the head view keeps its current image. "4" and "2" show the go-certify
     * prompt, and every other value hides both the badge and the prompt.
     */
    public void setAuthStatus(String headUrl, String authStatus) {
        if ("1".equals(authStatus)) {
            XCApplication.displayImage(headUrl, this.id_my_head, default_options);
        }
//        "1", "已经认证"
        if ("1".equals(authStatus)) {
            id_my_text_auth_show.setVisibility(View.VISIBLE);
            id_my_text_auth_show.setImageResource(R.mipmap.sx_d_personal_data_already_certified);
            sx_id_goto_auth.setVisibility(View.GONE);
            // Each resume calls this path again, but after the first play the flag makes
            // showDefineAnim hide the label at once.
            showDefineAnim();
        } else if ("4".equals(authStatus) || "2".equals(authStatus)) {
            id_my_text_auth_show.setVisibility(View.GONE);
            sx_id_goto_auth.setVisibility(View.VISIBLE);
            sx_id_goto_auth.setText("去认证");
            sx_id_certified_doctor_show.setVisibility(View.INVISIBLE);
        } else {
            id_my_text_auth_show.setVisibility(View.GONE);
            sx_id_goto_auth.setVisibility(View.GONE);
            sx_id_certified_doctor_show.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * "0" and "4" share the go-record text. "2" fills the label asynchronously from the signature
     * certificate lookup. An unknown value leaves the previous text in place.
     */
    public void setRecordStatus(String recordStatus) {
        if ("0".equals(recordStatus) || "4".equals(recordStatus)) {
            id_record_status.setText("去备案");
        } else if ("1".equals(recordStatus)) {
            id_record_status.setText("备案审核中");
        } else if ("3".equals(recordStatus)) {
            id_record_status.setText("备案失败");
        } else if ("2".equals(recordStatus)) {//读取电子签名实况
            // Certificate lookup with false as its first argument; both callbacks write the final
            // label text.
            ElectronicSignatureHelper.getInstance().getCertInfo(false, getActivity(), new ElectronicSignatureHelper.CertInfoListener() {
                @Override
                public void onCertInfo(GdcaCertModel gdcaCertModel) {
                    id_record_status.setText("");
                }

                @Override
                public void onFail(String msg, int code) {
                    // Error code 30003 is the only failure that shows text; every other failure
                    // clears the label.
                    if (code == 30003) {//电子签名待设置
                        id_record_status.setText("电子签名待设置");
                    } else {
                        id_record_status.setText("");
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_my_text_auth_show:
                // Resetting the flag before the call makes the certified fade replay on every
                // badge tap, but only for status "1".
                if ("1".equals(authStatus)) {
                    isShowdefine = false;
                    showDefineAnim();
                }
                break;
            case R.id.yr_id_video_rl:
                // The stored count is cleared and the bubble hidden before the list opens, so the
                // badge stays cleared when the user returns.
                UtilSP.putNewVideoNum(0);
                yr_id_video_num_tv.setVisibility(View.INVISIBLE);
                myStartActivity(TF_AskVideoListActivity.class);
                break;
            case R.id.ll_feedback:
                myStartActivity(YY_FeedbackVisitActivity.class);
                break;
            case R.id.ll_book:
                BiUtil.saveBiInfo(YY_MyFragmentV2.class, "2", "128", "ll_book", false);
                ToJumpHelp.toJumpSetConsultFeesActivity(getActivity());
                break;
            case R.id.id_hospital_record_rl://“备案”跳入备案页面
                if ("0".equals(recordAble)) {
                    shortToast("请先在个人资料页提交认证后备案");
                } else if ("1".equals(recordAble)) {
                    String judgeBakcUpNet = UtilSP.getOnlyBackups();
                    String judgeBakcUp = UtilSP.getDoctorStatus();
                    // The network-hospital protocol opens only when the stored status is "0" and
                    // getOnlyBackups is empty. For example, stored status "4" with recordAble "1"
                    // takes the else branch and opens the backups screen, even though the label
                    // reads go-record.
                    if ("0".equals(judgeBakcUp) && TextUtils.isEmpty(judgeBakcUpNet)) {//需要去备案
                        ToJumpHelp.toJumpNetWorkHospitalProtocol(getActivity());
                    } else {
                        ToJumpHelp.toJumpHospitalBackupsActivity(getActivity());
                    }
                }
                break;
            case R.id.sx_id_personal_data_rl://点击“个人资料”跳转到个人资料
                BiUtil.saveBiInfo(YY_MyFragmentV2.class, "2", "128", "sx_id_personal_data_rl", false);
                Intent personalDataIntent = new Intent();
                // authStatus may still be null here if no response has arrived yet.
                personalDataIntent.putExtra("authStatus", authStatus);
                personalDataIntent.setClass(getActivity(), YY_PersonalDataActivityV2.class);
                startActivity(personalDataIntent);
                break;
            case R.id.id_my_point://积分
                BiUtil.saveBiInfo(YY_MyFragmentV2.class, "2", "128", "id_my_point", false);
                myStartActivity(XL_PointsActivityV2.class);
                break;
            case R.id.id_my_bank:
                myStartActivity(YY_EditBankCardActivityV2.class);
                break;
            case R.id.id_my_invite_friends:
                BiUtil.saveBiInfo(YY_MyFragmentV2.class, "2", "128", "id_my_invite_friends", false);
                UtilNativeHtml5.toJumpQRcode(getActivity(), "1");
                break;
            case R.id.tf_dector_assistant_rl:
                tf_id_service_num_tv.setVisibility(View.INVISIBLE);
                // Unread messages for the "serviceId" conversation are set to zero in the current
                // user's chat database before the main activity's setUnreadRecordCount call.
                JS_ChatListDB.getInstance(getActivity(), UtilSP.getUserId()).setUnReadMessageNum2Zero("serviceId");
                Intent intent = new Intent();
                intent.setClass(getActivity(), XD_ServiceChatActivity.class);
                intent.putExtra("tabTag", "3");
                Log.i("tab_tag", "3" + "目前状态");
                // Same host cast as the bubble helpers; any other host activity would throw
                // ClassCastException here.
                JS_MainActivity js_mainActivity = (JS_MainActivity) getActivity();
                js_mainActivity.setUnreadRecordCount();
                myStartActivity(intent);
                break;
        }
    }


    public void showVideoConsultNum() {//包括视频会诊、在线问诊、电话问诊的数目
        ((JS_MainActivity) getActivity()).setBubbleNum(yr_id_video_num_tv, UtilSP.getNewVideoNum());
    }

    public void showDoctorAsstantNum() {
        ((JS_MainActivity) getActivity()).setBubbleNum(tf_id_service_num_tv, UtilSP.getDoctorAsstantNum());
    }

    @Override
    public void onResume() {
        super.onResume();
//        请求服务器，刷新认证状态
        if (!isHidden()) {
            mContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDoctorData();

                }
            }, 200);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 描述：显示动画效果
     */
    private void showDefineAnim() {
        sx_id_certified_doctor_show.setVisibility(View.VISIBLE);
        if (animation == null) {
            animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(1500);
            // The animation is bound to the label only here, when it is created, so later calls
            // just restart the same object.
            sx_id_certified_doctor_show.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sx_id_certified_doctor_show.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // The first call after a reset plays the fade and sets the flag; later calls hide the
        // label until a badge tap clears the flag.
        if (isShowdefine == false) {
            sx_id_certified_doctor_show.startAnimation(animation);
            isShowdefine = true;
        } else {
            sx_id_certified_doctor_show.setVisibility(View.INVISIBLE);
        }
    }
}
