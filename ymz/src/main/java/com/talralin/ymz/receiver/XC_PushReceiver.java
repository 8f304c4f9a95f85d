/*
 * Handles push broadcasts. Each intent carries the raw MQTT payload as a serialized XCJsonBean,
 * which is turned into a push model, announced with a sound and, when the global notice switch is
 * on, shown as a status-bar notification. Chat pushes get one notification per patient, identified
 * by the negated patient id. All other pushes share the fixed id APS_NOT_CHAT_ID and replace one
 * another. The static mapChatNotice keeps per-patient message counts keyed by that negative id as
 * a string; sendNotication updates it and the static clear methods cancel notifications and reset
 * it, so both sides must use the same id conversion.
 */
package com.talralin.ymz.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.ixlefen.util.EmojiSpanUtils;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.model.XC_PushModel;
import com.talralin.ymz.parse.Parse2PushModel;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilSetting;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilMedia;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 推送 静态广播 接收器
 */
public class XC_PushReceiver extends BroadcastReceiver {

  /**
   * Intent extra key under which the serialized payload bean is delivered.
   */
  public static final String PUSH_INFO_DETAIL = "push_info_receiver";
  public static final String PUSH_INFO_ACTION = "com.ymz.push.action";
  /** 打开医助消息等界面时要定位的消息 id 的参数名 */
  public static final String LINK_ID = "link_id";

  /**
   * Shared notification id for every non-chat push. Chat ids are negated patient ids, so they stay
   * below zero while patient ids are positive.
   */
  public static final int APS_NOT_CHAT_ID = 1001;
  /**
   * Default system notification sound, resolved once when the class loads.
   */
  public static Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
  // 聊天通知的条数，key 为通知id
  public static Map<String, Integer> mapChatNotice = new LinkedHashMap<>();
  public static final String NOTICATION_HINT = "您有消息";

  @Override
  public void onReceive(Context context, Intent intent) {

    // A missing extra ends handling at once, with no sound and no notification.
    XCJsonBean jsonBeanWithOriginMqttInfo = (XCJsonBean) intent.getSerializableExtra(PUSH_INFO_DETAIL);

    if (jsonBeanWithOriginMqttInfo == null) {
      return;
    }
    XC_PushModel pushModel = Parse2PushModel.parse(jsonBeanWithOriginMqttInfo);

    XCApplication.base_log.i("(PUSH)------静态广播接收到的原始string" + jsonBeanWithOriginMqttInfo);

    // The result of the quiet-time check is passed to both the sound and the vibration decisions,
    // so they agree for this push.
    boolean isTimeRefuse = UtilSetting.isTimeRefuse();
    //响铃
    launchVoice(context, isTimeRefuse);
    //通知栏
    if (GlobalConfigSP.isSendNotice()) {
      sendNotication(pushModel, context, isTimeRefuse);
    }
  }

  private void launchVoice(Context context, boolean isTimeRefuse) {
    // The sound plays only outside quiet time, when the sound setting is on, and when the system,
    // ring and music streams are all above zero; muting any one of them suppresses it.
    if (!isTimeRefuse && UtilSetting.isLaunchSound(context, null)) {
      AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
      int current_system = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
      int current_ring = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
      int current_music = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      if (current_system != 0 && current_ring != 0 && current_music != 0) {
        UtilMedia.openVoice(context, uri);
      }
    }
  }

  public Intent webToAppPage(Context mBasicActivity, String key) {

    // key must be non-null here. The only caller in this class reaches this point after checking
    // that the link URL is not blank.
    XCApplication.base_log.i(XCConfig.TAG_HTTP, "push+webToAppPage+Json: " + key.toString());

    // 点击推送一律跳转到主页，由主页根据 linkKey 处理
    Intent intent = new Intent(mBasicActivity, JS_MainActivity.class);
    intent.putExtra("linkKey", key);
    // Marks the intent as coming from a notification tap.
    intent.putExtra("notificationType", "1");
    return intent;

  }

  public void sendNotication(XC_PushModel pushModel, Context context, boolean isTimeRefuse) {
    // No notification is posted unless the push has a non-blank link URL and the per-patient
    // notify-bar setting allows it.
    Intent resultIntent = getIntent(pushModel, context);
    if (resultIntent == null) {
      return;
    }
    int notifyId = getNotificationId(pushModel);

    // Despite its name this holds the notification id as text, e.g. "-57". That text is the
    // mapChatNotice key, not the patient id.
    String patientId = String.valueOf(notifyId);
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    String title = getTitle(context, notifyId);

    String content = getContent(pushModel, notifyId, patientId, nm);

    content = EmojiSpanUtils.getPatternEmojiMean(content);

    Notification.Builder builder = new Notification.Builder(context);
    builder.setSmallIcon(R.mipmap.qlk_launcher);
    builder.setTicker(NOTICATION_HINT);
    builder.setWhen(System.currentTimeMillis());

    // Using notifyId as the request code gives each patient's chat notification its own
    // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras when the same id posts again, so a
    // tap opens the newest link.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    Notification notification = builder.setContentIntent(pendingIntent).setContentTitle(title).setContentText(content).getNotification();

    // 是否 使用震动
    if (!isTimeRefuse && UtilSetting.isLaunchVibrate(context, null)) {
      // Pattern: no delay, vibrate 200 ms, pause 300 ms, vibrate 200 ms.
      notification.vibrate = new long[]{0, 200, 300, 200};
    }
    // Assigning the flags replaces any the builder set, leaving only auto-cancel, so the
    // notification disappears when tapped.
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    nm.notify(notifyId, notification);
  }

  @Nullable
  private Intent getIntent(XC_PushModel pushModel, Context context) {
    // Returns null, which suppresses the notification, for a null model, a blank link or a patient
    // whose notify-bar setting is off.
    return pushModel != null && !UtilString.isBlank(pushModel.getLinkUrl()) && UtilSetting.isSendNotifyBar(context, String.valueOf(pushModel.getPatientId())) ? webToAppPage(context, pushModel.getLinkUrl()) : null;
  }

  private String getContent(XC_PushModel pushModel, int notifyId, String patientId, NotificationManager nm) {
    String content = pushModel.getAlert();
    // 是否是聊天的推送(聊天=notifyId < 0)
    if (notifyId < 0) {
      // 同id的聊天推送进来时，取消上次广播
      nm.cancel(notifyId);

      // The count is tracked per chat notification. The first push stores 1 and keeps the plain
      // text. The second reads 1, stores 2 and shows "[ 2 条 ]" before the alert, and so on.
      int num = mapChatNotice.get(patientId) == null ? 0 : mapChatNotice.get(patientId);

      if (num != 0) {
        num += 1;
        content = "[ " + num + " 条 ]      " + content;
      } else {
        num += 1;
      }

      mapChatNotice.put(patientId, num);
    }
    return content;
  }

  private String getTitle(Context context, int notifyId) {
    String title = "";
    // 是否是聊天的推送(聊天=notifyId < 0)
    if (notifyId < 0) {
      try {
        // The negative id is turned back into the patient id to look up the display name. Any
        // failure, such as no chat-list record, leaves the title blank, and the app name is used
        // instead.
        String domainPatientId = changeNotifyId2PatientId(notifyId);
        JS_ChatListDB chatListDB = JS_ChatListDB.getInstance(context, UtilSP.getUserId());
        JS_ChatListModel serviceModel = chatListDB.getPatientInfo(domainPatientId);
        title = serviceModel.getUserPatient().getPatientDisplayName();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (UtilString.isBlank(title)) {
      title = context.getResources().getString(R.string.app_name);
    }
    return title;
  }

  private int getNotificationId(XC_PushModel pushModel) {
    int domain_id = 0;
    // 是否是聊天的推送
    if (pushModel.is2ChatDetail()) {
      // Chat id = -patientId, e.g. patient 57 gives -57. A patientId of 0 negates to 0 and falls
      // through to the shared non-chat id.
      domain_id = changePatientId2NotifyId(pushModel.getPatientId());
    }

    // 非聊天的推送使用统一的id
    if (domain_id == 0) {
      domain_id = APS_NOT_CHAT_ID;
    }
    return domain_id;
  }

  /**
   * 清除所有通知
   */
  public static void clearAllNotice(Context context) {
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // cancelAll also removes every chat notification, so all counts are reset to keep them in
    // step.
    nm.cancelAll();
    if (mapChatNotice != null) {
      mapChatNotice.clear();
    }
    clearAPSButChat(context);
  }


  /**
   * 按患者id清除聊天通知
   */
  public static void clearNoticeByPatientId(Context context, String mPatientId) {
    if (mapChatNotice != null) {
      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Uses the same negation as sendNotication, so the cancelled id and the removed map key
      // ("-57" for patient "57") match what was posted. Clearing the count means the next message
      // from this patient shows no count prefix.
      int id = changePatientId2NotifyId(UtilString.toInt(mPatientId, 1));
      nm.cancel(id);
      mapChatNotice.remove(String.valueOf(id));
    }
  }

  /**
   * 清除非聊天的通知
   */
  public static void clearAPSButChat(Context context) {
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancel(APS_NOT_CHAT_ID);
  }

  /**
   * patientId通过正负变换为notificationId
   *
   * @param patientId 患者Id
   *
   * @return 通知栏ID
   */
  public static int changePatientId2NotifyId(int patientId) {
    return -patientId;
  }

  /**
   * 通过"-"变换 更回患者iD
   *
   * @param notifyId 通知栏ID
   *
   * @return 患者Id
   */
  public static String changeNotifyId2PatientId(int notifyId) {
    // Reverses changePatientId2NotifyId: -57 becomes "57".
    return "" + (-notifyId);
  }

}
