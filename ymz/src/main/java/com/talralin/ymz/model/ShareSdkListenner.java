/*
 * Answers the three share callbacks of the QR code screen by building one OnekeyShare request for
 * WeChat friends, WeChat Moments or QQ. Title, text, link and image start from field defaults, and
 * updateShare overwrites only the ones it is given non-blank, so earlier values carry over to
 * later shares. The dialog stored by setDialog is handed to the OnekeyShare constructor on every
 * share.
 */
package com.talralin.ymz.model;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.XL_ORCodeActivity;
import com.sytetix.android.fw.general.util.UtilString;

import sharesdk.onekeyshare.OnekeyShare;

/**
 * Describe:分享
 */
public class ShareSdkListenner implements XL_ORCodeActivity.onShareListener {
    private Dialog dialog;
    Context context;
    String url = "http://wap.doctor.example/";
    String title = "示例医生";
    String text = "诚挚地邀请您加入示例医生，成为首批入驻医生。";
    String imgUrl;

    public ShareSdkListenner(Context ct) {
        this.context = ct;

    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void shareFriend() {
        showShare(true, Wechat.NAME);
    }

    @Override
    public void shareFriends() {
        showShare(true, WechatMoments.NAME);
    }

    @Override
    public void shareQQ() {
        showShare(true, QQ.NAME);
    }


    /**
     * An argument that UtilString.isBlank reports as blank leaves the earlier value in place, so
     * one call can change a single field; e.g. updateShare("A", "", "", "") changes only the
     * title.
     */
    public void updateShare(String title, String url, String imgUrl, String content) {
        if (!UtilString.isBlank(title)) {
            this.title = title;
        }
        if (!UtilString.isBlank(content)) {
            this.text = content;
        }
        if (!UtilString.isBlank(url)) {
            this.url = url;
        }
        if (!UtilString.isBlank(imgUrl)) {
            this.imgUrl = imgUrl;
        }
    }


    /**
     * 定制化分享内容
     */
    private void showShare(boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare(dialog);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Moments gets the text joined onto the title with " - ", e.g. title "A" and text "B" give
        // "A - B"; every other platform gets the bare title, with the text set separately below.
        if (platform.equals(WechatMoments.NAME)) {
            oks.setTitle(title+" - "+text);
        } else {
            oks.setTitle(title);
        }
        oks.setText(text);
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setDialogMode();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // A non-blank imgUrl is passed as the image URL itself, otherwise
        // the bundled doctor icon is sent as image data.
        if (!UtilString.isBlank(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            // 无图片地址时使用默认医生图标
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.js_d_icon_doctor);
            oks.setImageData(bmp);
        }
        // 启动分享GUI
        oks.show(context);
    }
}
