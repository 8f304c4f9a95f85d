/*
 * Builds image file locations for the app and re-encodes picked images as JPEGs for upload. Every
 * path is one of the relative folder constants appended to a root chosen on each call: external
 * storage when it is mounted, otherwise the application's cache directory. The create methods make
 * the folder and return a File object but do not create the file. The two conversion methods
 * compare an image's parent with getCropPath() to pass crop output through untouched, and
 * otherwise decode and compress it into the upload folder.
 */
package com.talralin.ymz.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilOom;
import com.sytetix.android.fw.general.util.UtilString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UtilFile
{

    public static final String SUFFIX_PIC = ".jpg";
    public static final String APP_NAME = "app_ymz";
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * These folder constants start with the separator so they can be appended directly to a root's
     * absolute path.
     */
    public static final String PATH_CAMERA = FILE_SEPARATOR + "DCIM" + FILE_SEPARATOR + "Camera";
    public static final String PATH_CAMERA_TEMP = FILE_SEPARATOR + APP_NAME + FILE_SEPARATOR + "CameraTemp";
    public static final String PATH_UPLOAD = FILE_SEPARATOR +
            APP_NAME + FILE_SEPARATOR + "uploadImage";
    public static final String PATH_CROP = FILE_SEPARATOR +
            APP_NAME + FILE_SEPARATOR + "cropImage";

    /**
     * 创建拍照的图片；没有外部存储时使用临时目录
     */
    public static File createCameraFile()
    {
        // getSystemCameraPath() returns an empty string when storage is not mounted, so that case
        // falls through to the app's own temp folder.
        return !UtilString.isBlank(getSystemCameraPath()) ? createPicFile(PATH_CAMERA, null) : createPicFile(PATH_CAMERA_TEMP, null);
    }
    public static File createUploadFile()
    {
        return createPicFile(PATH_UPLOAD, null);
    }

    public static File createUploadFile(String fileName)
    {
        return createPicFile(PATH_UPLOAD, fileName);
    }

    public static File createCROPFile()
    {
        return createPicFile(PATH_CROP, null);
    }

    /**
     * @param filePath 生成的图片要在的路径
     * @param useMyName 生成时指定的名称，不填则自动使用时间命名
     */
    public static File createPicFile(String filePath, String useMyName)
    {
        File rootDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : XCApplication.getInstance().getCacheDir();
        // The result of mkdirs() is ignored, so a folder that cannot be created only shows up
        // later, when the file is written.
        File folderDir = new File(rootDir.getAbsolutePath() + filePath);
        if (!folderDir.exists())
        {
            folderDir.mkdirs();
        }

        String fileName;

        if (UtilString.isBlank(useMyName))
        {
            // Two calls whose dates format to the same text get the same name, which is why the
            // batch method appends a counter.
            fileName = APP_NAME + "_" +
                    UtilDate.format(new Date(), UtilDate.FORMAT_FULL_S) + SUFFIX_PIC;
        }
        else
        {
            fileName = useMyName;
        }

        File tmpFile = new File(folderDir, fileName);

        return tmpFile;
    }

    /**
     * 获取系统照片路径
     */
    public static String getSystemCameraPath()
    {
        String url = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            url = Environment.getExternalStorageDirectory().getAbsolutePath() + PATH_CAMERA;
        }
        return url;
    }

    /**
     * 获取将要上传的照片路径
     */
    public static String getUploadImgPath()
    {
        File rootDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : XCApplication.getInstance().getCacheDir();

        return rootDir.getAbsolutePath() + PATH_UPLOAD;
    }

    /**
     * This must give the same string as the parent of a createCROPFile() result for the
     * pass-through checks below to match. Both pick their root the same way, so they only differ
     * if storage state changes between the calls.
     */
    public static String getCropPath()
    {
        File rootDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : XCApplication.getInstance().getCacheDir();
        return rootDir.getAbsolutePath() + PATH_CROP;
    }

    public static ArrayList<File> ChangeImgsToUploadFiles(List<File> oriImgFiles)
    {
        ArrayList<File> files = new ArrayList<>();
        // Null or empty input returns null rather than an empty list, but a non-empty input whose
        // files are all skipped or fail still returns an empty list.
        if (oriImgFiles == null || oriImgFiles.size() == 0)
        {
            return null;
        }
        FileOutputStream fos = null;
        String cropAbsolutePath = getCropPath();
        int i = 0;
        for (File oriImg : oriImgFiles)//压缩图片，生成用于上传的文件
        {
            // Zero-length files are dropped from the result rather than returned.
            if (oriImg.length() == 0)
            {
                continue;
            }
            if (cropAbsolutePath.equals(oriImg.getParent()))
            {//说明是刚才我们剪裁生成的图片，就不必再压缩
                files.add(oriImg);
            }
            else
            {
                Uri outputUri = Uri.fromFile(oriImg);
                Bitmap bitmap = UtilOom.getBitmapFromUriForLarge(XCApplication.getInstance(), outputUri, 1000);
                try
                {
                    // The counter i only advances on success. For example, with two images in the
                    // same formatted second, the names end in "...0.jpg" and "...1.jpg" and do not
                    // overwrite each other.
                    File newFile = createUploadFile(APP_NAME + "_" + UtilDate.format(new Date(), UtilDate.FORMAT_FULL_S) + i + SUFFIX_PIC);
                    fos = new FileOutputStream(newFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.close();
                    files.add(newFile);
                    i++;
                }
                catch (Exception e)
                {
                    // A failure is only logged. That image is left out of the result and the loop
                    // goes on with the next one.
                    e.printStackTrace();
                }
                finally
                {
                    if (fos != null)
                    {
                        try
                        {
                            fos.close();
                            if (bitmap != null)
                            {
                                bitmap.recycle();
                            }
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return files;
    }

    /**
     * The argument must be non-null, because length() is called on it straight away. The caller
     * always gets a file back: either the new JPEG or the original when there is nothing to
     * convert or conversion fails.
     */
    public static File ChangeImgsToUploadFile(File oriImgFile)
    {
        FileOutputStream fos = null;
        String cropAbsolutePath = getCropPath();
        if (oriImgFile.length() == 0)
        {
            return oriImgFile;
        }
        if (cropAbsolutePath.equals(oriImgFile.getParent()))
        {//说明是刚才我们剪裁生成的图片，就不必再压缩
            return oriImgFile;
        }
        File newFile = createUploadFile();
        Uri outputUri = Uri.fromFile(oriImgFile);
        Bitmap bitmap = UtilOom.getBitmapFromUriForLarge(XCApplication.getInstance(), outputUri, 1000);
        try
        {
            fos = new FileOutputStream(newFile);
            // compress() reports failure by returning false, so it is turned into an exception to
            // share the cleanup path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos))
            {
                throw new IOException("compress failed");
            }
            fos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The partly written upload file is deleted so no broken JPEG is left behind. The
            // finally block still runs after this return, closing the stream and recycling the
            // bitmap.
            newFile.delete();
            return oriImgFile;
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                    if (bitmap != null)
                    {
                        bitmap.recycle();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return newFile;
    }
}
