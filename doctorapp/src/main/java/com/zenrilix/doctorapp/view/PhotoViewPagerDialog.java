/*
 * Shows a list of chat images full screen in a dialog, one swipeable page per image, opening on
 * the page whose URL matches the one passed in. onCreate sets up the pager, and the inner adapter
 * builds a zoomable view for each page as it is needed. Remote URLs are first downloaded to a file
 * by Glide, while other strings are read as local file paths; both then go through showImage,
 * which decodes a size-reduced bitmap. Tapping a page or the back control closes the dialog, and
 * long-pressing a page opens a save dialog for that image's URL.
 */
package com.zenrilix.doctorapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zenrilix.common.dialog.SaveImgDialog;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.utils.ImgUtils;
import com.zenrilix.doctorapp.R;
import com.tencent.qcloud.tim.uikit.modules.message.ImageInfo;

import java.io.File;
import java.util.List;

/**
 * viewpager的照片查看器
 */
public class PhotoViewPagerDialog extends Dialog {

    private static final String TAG = "图片查看器";

    /**
     * Images to page through, in order; the adapter reads this list directly, so its size is the
     * page count.
     */
    private List<ImageInfo> listData;
    /**
     * URL of the image to open on; onCreate compares it with each item's getImageUrl.
     */
    private String imageInfos;
    private Context context;
    OnItemClickListener onItemClickListener;
    public void setOnItemsClickListener(OnItemClickListener onItemsClickListener) {
        this.onItemClickListener = onItemsClickListener;
    }
    private Activity activity;
    public PhotoViewPagerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Applies the Pic_Dialog theme through the two-argument constructor, then stores the list and
     * the starting URL.
     */
    public PhotoViewPagerDialog(@NonNull Context context, List<ImageInfo> imageInfos,String imageUrl) {
        this(context, R.style.Pic_Dialog);
        this.imageInfos = imageUrl;
        this.listData = imageInfos;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_thoto_view_pager);
        // Full width, with height taken from the layout's content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null or empty list shows a toast and stops before the pager gets an adapter, so no
        // pages appear and the back control gets no click listener.
        if (CollectionUtils.isEmpty(listData)) {
            ToastUtils.showShort("图片加载失败");
            return;
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new photoViewAdapter());
        // Falls back to the last page when no URL matches; the loop has no break, so with
        // duplicates the last match wins. Example: for three items where only item 0 matches,
        // index ends at 0; with no match it stays 2.
        int index = listData.size() - 1;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i) != null && listData.get(i).getImageUrl() != null) {
                if (listData.get(i).getImageUrl().equals(imageInfos)) {
                    index = i;
                }
            }
        }
        viewPager.setCurrentItem(index);
        findViewById(R.id.photo_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Pages are created and removed on demand by ViewPager, and each page's view is also its key
     * object.
     */
    class photoViewAdapter extends PagerAdapter {

        public photoViewAdapter() {
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new zoomable view per page, limited to between 1x and 10x scale.
            SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
            imageView.setMaxScale(10f);
            imageView.setMinScale(1f);
            imageView.setScaleAndCenter(2, new PointF(1000,1000));
            String imageUrl;
            try {
                // A null item gives a null URL, which skips loading but still adds an empty,
                // clickable page.
                imageUrl = listData.get(position) != null ? listData.get(position).getImageUrl() : null;
                LogUtils.d(TAG, "imageUrl = " + imageUrl);
                if(!StringUtils.isEmpty(imageUrl)){
                    // ImgUtils decides whether the string is a network image; anything else is
                    // treated as a path on the device.
                    if(ImgUtils.isNetworkImage(imageUrl)){
                        // downloadOnly yields a local File instead of a decoded image, so the same
                        // path-based decoding in showImage serves both branches.
                        Glide.with(container.getContext()).downloadOnly().load(imageUrl).into(new CustomTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                Log.d(TAG, "onResourceReady: 111 resource = " + resource.getName() + " ===  " + resource.getAbsolutePath());
                                showImage(resource.getAbsolutePath(), imageView);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                Log.d(TAG, "onLoadCleared: 111");
                            }
                        });
                    }else {
                        // The size is read only for the log line.
                        int[] size = ImageUtils.getSize(imageUrl);
                        LogCUtils.d(TAG, "size = " + size[0] + "  " + size[1]);
                        showImage(imageUrl, imageView);
                    }
                }
                // Added before loading finishes; the Glide callback sets the image on this same
                // view later.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setOnClickListener(view -> {
                    if(isShowing()) {
                        dismiss();
                    }
                });
            } catch (Exception e) {
                // Any failure while building the page is rethrown unchecked, so it is not
                // swallowed.
                throw new RuntimeException(e);
            }
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    // The URL passed here can be null or empty when the item had none.
                    SaveImgDialog saveImgDialog = new SaveImgDialog(context, imageUrl, null);
                    saveImgDialog.show();
                    return true;
                }
            });
            // Returning the view itself matches isViewFromObject's identity check and lets
            // destroyItem remove it directly.
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, reads only the image dimensions;
     * ImgUtils then picks a sample size against a 1080 by 1920 target, and the second pass decodes
     * at that reduced size. For example, a sample size of 2 turns a 4000 by 3000 file into a 2000
     * by 1500 bitmap.
     */
    private void showImage(String filePath, SubsamplingScaleImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = ImgUtils.calculateInSampleSize(options, 1080, 1920);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A file that cannot be decoded gives null, and the page stays blank.
        if (bitmap != null) {
            imageView.setImage(ImageSource.bitmap(bitmap));
        }
    }


    public interface OnItemClickListener {
        void onItemClick();
    }
}
