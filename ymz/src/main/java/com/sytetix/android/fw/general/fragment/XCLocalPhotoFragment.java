/*
 * Opens the gallery picker and, on a successful pick, saveImage copies or resizes the chosen image
 * into a new file in the photo directory. That file is then passed to the listener. No state is
 * kept between the request and the result, since the picked URI arrives in the result intent.
 */
package com.sytetix.android.fw.general.fragment;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册取图：getLocalPhoto() 打开相册，选中的图片复制（允许时压缩）到应用目录，回调 OnLocalSelectedFileListener(文件)
 */
public class XCLocalPhotoFragment extends XCPhotoFragment {

    public static final int REQUEST_CODE_LOCAL = 0x3102;

    public interface OnLocalSelectedFileListener {
        void onLocalSelectedFile(File file);
    }

    private OnLocalSelectedFileListener onLocalSelectedFileListener;

    public void setOnLocalSelectedFileListener(OnLocalSelectedFileListener listener) {
        this.onLocalSelectedFileListener = listener;
    }

    /** 打开相册 */
    public void getLocalPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI end here with no
        // callback.
        if (requestCode != REQUEST_CODE_LOCAL || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // saveImage returns null on any read or write failure, and then the listener isn't called.
        File file = saveImage(data.getData(), newPhotoFile());
        if (file != null && onLocalSelectedFileListener != null) {
            onLocalSelectedFileListener.onLocalSelectedFile(file);
        }
    }
}
