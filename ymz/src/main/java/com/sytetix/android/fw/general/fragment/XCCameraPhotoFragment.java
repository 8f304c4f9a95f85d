/*
 * Opens the system camera with a content URI for a fresh file in the photo directory. On a
 * successful result it hands that file to the registered listener, or a resized copy when resizing
 * is allowed. getTakePhoto must run first, because it sets photoFile, which onActivityResult
 * checks. onSaveInstanceState and onCreate carry the file's path across re-creation, so the result
 * can still find the photo.
 */
package com.sytetix.android.fw.general.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照：getTakePhoto() 打开相机，照片写到应用目录的新文件，拍完回调 OnCaremaSelectedFileListener(文件)
 */
public class XCCameraPhotoFragment extends XCPhotoFragment {

    /**
     * Request code checked in onActivityResult; it differs from REQUEST_CODE_LOCAL, so each photo
     * fragment ignores results meant for the other.
     */
    public static final int REQUEST_CODE_CAMERA = 0x3101;

    public interface OnCaremaSelectedFileListener {
        void onCaremaSelectedFile(File file);
    }

    /**
     * Target of the current capture; set in getTakePhoto or restored in onCreate, and null until a
     * capture has been started.
     */
    private File photoFile;
    private OnCaremaSelectedFileListener onCaremaSelectedFileListener;

    public void setOnCaremaSelectedFileListener(OnCaremaSelectedFileListener listener) {
        this.onCaremaSelectedFileListener = listener;
    }

    private static final String KEY_PHOTO_FILE = "xc_camera_photo_file";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photoFile == null check keeps a path already set on this instance from being
        // overwritten by the saved one.
        if (savedInstanceState != null && photoFile == null) {
            String path = savedInstanceState.getString(KEY_PHOTO_FILE);
            if (path != null) {
                photoFile = new File(path);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(KEY_PHOTO_FILE, photoFile.getAbsolutePath());
        }
    }

    /** 打开相机拍照 */
    public void getTakePhoto() {
        photoFile = newPhotoFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".provider", so the app must declare a
        // FileProvider with that authority covering the photo directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write into the file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request code or a missing file ends here with no callback;
        // the photo is written into photoFile rather than returned in data.
        if (requestCode != REQUEST_CODE_CAMERA || resultCode != Activity.RESULT_OK || photoFile == null || !photoFile.exists()) {
            return;
        }
        // With resizing on, the capture is recompressed into a second new file and saveImage may
        // return null, in which case the listener isn't called; otherwise the capture file itself
        // is passed.
        File file = isAllowResizeImage ? saveImage(Uri.fromFile(photoFile), newPhotoFile()) : photoFile;
        if (file != null && onCaremaSelectedFileListener != null) {
            onCaremaSelectedFileListener.onCaremaSelectedFile(file);
        }
    }
}
