/*
 * Base of the camera and gallery fragments. It shows only an empty FrameLayout, names new JPEG
 * files in the chat photo directory, and saves an image URI into such a file. Subclasses start an
 * activity, then call newPhotoFile and saveImage from onActivityResult. isAllowResizeImage, set by
 * the host, decides between a plain byte copy and a decode-and-re-encode bounded by MAX_SIDE.
 */
package com.sytetix.android.fw.general.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilFiles;
import com.sytetix.android.fw.general.util.UtilOom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * 拍照、相册取图 fragment 的公共部分：没有界面，得到的图片存成应用目录 chat_photo 下的文件；
 * 允许压缩（setIsAllowResizeImage）时最长边压到 MAX_SIDE 像素、JPEG 质量 80。
 */
public abstract class XCPhotoFragment extends XCBaseFragment {

    /**
     * Size bound handed to UtilOom.getBitmapFromUriForLarge when resizing.
     */
    public static final int MAX_SIDE = 1280;

    protected boolean isAllowResizeImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // An empty FrameLayout gives the fragment a view without a layout file.
        mContainer = new FrameLayout(inflater.getContext());
        return mContainer;
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void listeners() {
    }

    public void setIsAllowResizeImage(boolean isAllowResizeImage) {
        this.isAllowResizeImage = isAllowResizeImage;
    }

    /** 新的图片文件（还不存在） */
    protected File newPhotoFile() {
        File dir = UtilFiles.createDirInAndroid(XCConfig.CHAT_PHOTO_DIR, getActivity());
        // The name is built from the current time with UtilDate.FORMAT_FULL_S, so its uniqueness
        // rests on that format's precision; the file itself isn't created here.
        return new File(dir, "photo_" + UtilDate.format(new Date(), UtilDate.FORMAT_FULL_S) + ".jpg");
    }

    /** 把 uri 的图片存到 target（允许压缩时压缩），返回 target；失败返回 null */
    protected File saveImage(Uri uri, File target) {
        try {
            if (isAllowResizeImage) {
                Bitmap bitmap = UtilOom.getBitmapFromUriForLarge(getActivity(), uri, MAX_SIDE);
                if (bitmap == null) {
                    return null;
                }
                OutputStream out = new FileOutputStream(target);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // Closing flushes the JPEG to disk before exists() is checked below.
                out.close();
            } else if (!target.equals(fileOf(uri))) {
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(target);
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream; the loop also stops on a 0-byte read.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
            }
            // The final exists check makes a write that left no file report null, the same as an
            // exception.
            return target.exists() ? target : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File fileOf(Uri uri) {
        // Only "file" URIs map to a path; content URIs give null, which never equals target, so
        // they are always copied.
        return "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
