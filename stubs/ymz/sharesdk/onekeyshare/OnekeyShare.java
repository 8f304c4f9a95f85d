package sharesdk.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Stand-in for OnekeyShare, the share panel of the ShareSDK share service (WeChat, Moments, QQ). It
 * collects what the app sets; show() sends nothing and opens nothing: it reports the share in the log
 * (tag "OnekeyShare").
 */
public class OnekeyShare {
    private String platform;
    private String title;
    private String text;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private Bitmap imageData;

    public OnekeyShare(Dialog dialog) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "share to " + platform + ": " + title + " | " + text + " | " + titleUrl + " | " + url
                + " | image " + (imageUrl != null ? imageUrl : imageData != null ? "data" : "none"));
    }
}
