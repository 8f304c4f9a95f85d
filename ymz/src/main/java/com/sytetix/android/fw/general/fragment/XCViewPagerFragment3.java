/*
 * Full-screen image pager. setData, setCurrent_location and the listeners only store fields.
 * initWidgets builds a PagerAdapter over urls, moves to the start page and shows the "n/total"
 * index, and listeners keeps that index current on each page change. setData makes no adapter
 * call, so the list should be in place before initWidgets runs.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android_fw_general.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动 setData 的图片，从 setCurrent_location 的那张开始，显示 "第几张/共几张"；
 * 图片由 OnLoadImage 加载（没有设置时用 XCApplication.displayImage），点图片回调 OnImageClickListener。
 */
public class XCViewPagerFragment3 extends XCBaseFragment {

    public interface OnImageClickListener {
        void onImageClickListener(int position);
    }

    public interface OnLoadImage {
        void onLoadImage(ImageView imageview, String url);
    }

    private ViewPager xc_id_viewpager;
    private TextView xc_id_viewpager_index;
    /**
     * Never null, because setData replaces null with an empty list; the list passed in is kept by
     * reference.
     */
    private List<String> urls = new ArrayList<String>();
    /**
     * Zero-based; initWidgets ignores out-of-range values and leaves the pager on page 0.
     */
    private int current_location;
    private OnImageClickListener onImageClickListener;
    private OnLoadImage onLoadImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_fragment_viewpager);
    }

    @Override
    public void initWidgets() {
        xc_id_viewpager = getViewById(R.id.xc_id_viewpager);
        xc_id_viewpager_index = getViewById(R.id.xc_id_viewpager_index);
        xc_id_viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is the ImageView that instantiateItem returns as its key, so identity
                // decides the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A set OnLoadImage fully replaces the default XCApplication.displayImage loader.
                if (onLoadImage != null) {
                    onLoadImage.onLoadImage(imageView, urls.get(position));
                } else {
                    XCApplication.displayImage(urls.get(position), imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) {
                            onImageClickListener.onImageClickListener(position);
                        }
                    }
                });
                // The view is added here and removed in destroyItem, as PagerAdapter expects when
                // the view itself is the key.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Example: with 5 urls, a location of 5 is ignored and page 0 shows, while 2 opens the
        // third image.
        if (current_location >= 0 && current_location < urls.size()) {
            xc_id_viewpager.setCurrentItem(current_location);
        }
        // Reads getCurrentItem so the index is right whether or not setCurrentItem ran.
        showIndex(xc_id_viewpager.getCurrentItem());
    }

    @Override
    public void listeners() {
        xc_id_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // Example: position 2 with 5 urls shows "3/5"; an empty list shows an empty string.
        xc_id_viewpager_index.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    public void setData(List<String> urls) {
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    public void setCurrent_location(int current_location) {
        this.current_location = current_location;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setOnLoadImageListener(OnLoadImage listener) {
        this.onLoadImage = listener;
    }
}
