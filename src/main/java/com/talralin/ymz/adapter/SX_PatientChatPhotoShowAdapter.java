/*
 * Shows a list of picture URL strings as image cells and opens a full-screen pager when one is
 * tapped. Each cell loads its URL through the app-wide image loader. A tap builds a new
 * XCViewPagerFragment over the same list, starting at the tapped index, and adds it to the host
 * only when the adapter's context is XL_PatientInfoChatPhotoActivity. Tapping an image inside the
 * pager removes that fragment again. The pager fetches its images through a callback that reuses
 * display options built once in the constructor.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.XL_PatientInfoChatPhotoActivity;
import com.talralin.ymz.view.zoomimageview.XCViewPagerFragment;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;

import java.util.List;

public class SX_PatientChatPhotoShowAdapter extends BaseAdapter {
	private List<String> mPictures;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Built once in the constructor and reused by every pager load callback; grid cells build
	 * their own options on each bind with a different placeholder resource.
	 */
	private DisplayImageOptions options_big;

	public SX_PatientChatPhotoShowAdapter(Context context,
			List<String> pictures) {
		mPictures = pictures;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		options_big = XCImageLoaderHelper
				.getDisplayImageOptions(R.mipmap.xl_d_pic_default1);
	}

	@Override
	public int getCount() {
		return mPictures.size();
	}

	@Override
	public Object getItem(int position) {
		return mPictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// a new item view is inflated every time, convertView is not reused
		if (true) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.xl_item_pic, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The cell's image is requested by the URL at this position, so cell order follows the
		// list order.
		XCApplication.base_imageloader.displayImage(
				mPictures.get(position), viewHolder.iv,
				XCImageLoaderHelper
						.getDisplayImageOptions(R.mipmap.xl_d_pic_default));

		viewHolder.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new fragment is made on every tap; tapping the third cell, for example, opens
				// the pager at index 2, showing the same URL first.
				final XCViewPagerFragment fragment = new XCViewPagerFragment();
				fragment.setDefaultSelectedIndex(position);
				fragment.setOnImageClickListener(new XCViewPagerFragment.OnImageClickListener() {

					@Override
					public void onImageClickListener(int position) {
						// The callback's own position parameter shadows the cell position and is
						// ignored; any image tap closes the pager, but only when the host is that
						// activity.
						if (fragment != null
								&& mContext instanceof XL_PatientInfoChatPhotoActivity) {
							((XL_PatientInfoChatPhotoActivity) mContext)
									.removeFragment(fragment);
						}
					}
				});
				// The pager gets the adapter's own list, so its indexes match the grid's.
				fragment.setData(mPictures);
				fragment.setOnLoadImageListener(new XCViewPagerFragment.OnLoadImage() {

					@Override
					public void onLoadImage(ImageView imageview, String url) {
						XCApplication.base_imageloader.displayImage(url,
								imageview, options_big);
					}
				});
				// With any other context type the tap builds the fragment but shows nothing; the
				// fragment's simple class name is passed as its tag.
				if (mContext instanceof XL_PatientInfoChatPhotoActivity) {

					((XL_PatientInfoChatPhotoActivity) mContext).addFragment(
							R.id.xc_id_model_layout, fragment,
							fragment.getClass().getSimpleName(), true);
				}
			}
		});

		return convertView;
	}

	static class ViewHolder {
		ImageView iv;
	}

}
