package com.talralin.ymz.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.util.UtilString;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @说明:关于图片的util
 */
public class UtilChatPhoto {

    // 本地文件头，与以/开头的本地路径拼接后才能加载本地图片
    public static String FILE_HEAD = "file://";

    public static String getPhotoUrl(XC_ChatModel bean) {
        //如果本地uri存在，就用本地路径去显示，否则用网路图片去显示
        return UtilString.isBlank(bean.getChatModelPhoto().getPhotoLocalUri()) ? bean
                .getChatModelPhoto().getPhotoHttpUri() : FILE_HEAD
                + bean.getChatModelPhoto().getPhotoLocalUri();

    }

    public static String getSmallUrl(XC_ChatModel bean) {
        String temp = getPhotoUrl(bean);
        if (!UtilString.isBlank(temp)) {
            if (!temp.startsWith(FILE_HEAD)) {// 是网络图片
                temp += "?s=t";
            }
        } else {
            temp = "";
        }
        return temp;
    }

    private static Handler handler = new Handler(Looper.getMainLooper());

    //在子线程中读取或生成视频第一帧的缓存图片，再回到主线程显示
    public static void setMovieFirstFrame(final ImageView iv, final XC_ChatModel bean) {

        new Thread(new Runnable() {
            // These are fields rather than locals so the posted display runnables can read
            // cache_file and the finally block can recycle bitmap.
            Bitmap bitmap;
            File cache_file;

            @Override
            public void run() {
                // 1. 先判断缓存文件是否存在
                if (UtilString.isBlank(bean.getMoveLocalUri())) {
                    XCApplication.base_log.i("tag_chat", "视频本地缓存不存在， 路径为空 ，不读图片了，待点击下载");
                } else {

                    // The thumbnail sits beside the video. Its directory comes from the video path
                    // via UtilString.getStringWithoutLast on "/", and its name from
                    // getHttplastnameWithoutDotAndLine plus .jpg, so each video path maps to one
                    // cache file.
                    String file_dir = UtilString.getStringWithoutLast(bean
                            .getMoveLocalUri(), "/");
                    // 缓存文件的名字
                    String cache_file_name = UtilString
                            .getHttplastnameWithoutDotAndLine(bean
                                    .getMoveLocalUri());
                    // 存缓存文件的文件夹

                    File cache_dir = new File(file_dir);
                    if (!cache_dir.exists()) {
                        cache_dir.mkdirs();
                    }

                    cache_file = new File(cache_dir, cache_file_name
                            + ".jpg");
                    // 缓存文件存在 并且 文件的大小大于 0；
                    if (cache_file.exists() && cache_file.length() > 0) {
                        XCApplication.base_log.i("tag_chat", "聊天视频第一帧读缓存了");

                        // 第一帧已经存在，读缓存
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                XCApplication.displayImage(FILE_HEAD
                                        + cache_file.getAbsolutePath(), iv);
                            }
                        });
                    } else {
                        // 第一帧不存在，从视频中取出第一帧并生成缩略图缓存
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(cache_file);// 创建文件输出流
                            bitmap = UtilImage
                                    .getVideoFirstFrameFull(new File(bean
                                            .getMoveLocalUri()));
                            // Scales the full frame to a 160 by 100 dp thumbnail, converted to
                            // pixels for the device density, then writes it as JPEG at quality
                            // 100.
                            bitmap = ThumbnailUtils.extractThumbnail(
                                    bitmap,
                                    UtilImage.dip2px(DBApplication.getInstance(), 160),
                                    UtilImage.dip2px(DBApplication.getInstance(), 100));
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 写数据
                            fos.close();

                            // 回收bitmap空间
                            bitmap.recycle();
                            // Nulling after recycle keeps the finally block from recycling the
                            // same bitmap twice. On failure, the finally block recycles whatever
                            // was decoded.
                            bitmap = null;

                            XCApplication.base_log.i("tag_chat",
                                    "聊天视频第一帧去生成缓存了");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                                bitmap = null;
                            }
                        }

                        // 由于是异步，需要在handler里面刷新下

                        handler.post(new Runnable() {
                            // This display is posted even when generation failed, so the view may
                            // be handed an empty cache file.
                            @Override
                            public void run() {
                                XCApplication
                                        .displayImage(FILE_HEAD
                                                + cache_file
                                                .getAbsolutePath(), iv);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * 先根据路径找到现有图片放到系统的sd目录，然后通知系统去更新相册。
     */
    public static void saveFileToSystem(Context context, String url) {
        // The lookup uses the image loader's disk cache keyed by URL, so the image must already
        // have been loaded; nothing is downloaded here.
        File file = XCApplication.base_imageloader.getDiscCache().get(url);// 通过url去查找缓存
        try {

            // insertImage copies the file into MediaStore under its own name with no description.
            // A FileNotFoundException is only printed, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file
                    .getAbsolutePath(), file.getName(), null);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
    }
}
