/*
 * Shows one patient's details in three swipeable tabs (basic info, photo albums, notes) under a
 * title bar whose right button opens a chat with that patient. initWidgets reads the patient id,
 * name and avatar URL from the launching intent and passes the id to the info and notes fragments.
 * listeners keeps the three radio buttons and the ViewPager in step and starts each tab's loading
 * when its page is selected. requestData fills the photo tab: it stores the server's image base
 * URL and switches the list between its data view and its empty view. MyListAdapter and
 * MyPicAdapter then build full image URLs and open a full-screen viewer on tap.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talralin.ymz.R;
import com.talralin.ymz.fragment.XL_PersonBasicInfoFragment;
import com.talralin.ymz.fragment.XL_PersonNoteFragment;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCViewPagerFragment3;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.view.XCNoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 患者信息页面 有三个小的tab：基本信息，照片，笔记
 */
public class XL_PatientInfoActivity extends XCBaseActivity {

	ViewPager xl_id_patient_viewPager;
	XCTitleCommonFragment xcTitleCommonFragment;
	RadioButton xl_patient_rb_item1;
	RadioButton xl_patient_rb_item2;
	RadioButton xl_patient_rb_item3;
	RadioGroup xl_patient_rg;

	XL_PersonBasicInfoFragment personBasicInfoFragment;
	XCListViewFragment personPictureFragment;
	XL_PersonNoteFragment personNoteFragment;

	/**
	 * Prefix joined to every relative image path in MyListAdapter; requestData replaces it with
	 * the server's "baseUrl" after a successful load.
	 */
	String baseUrl = "http://img.example/";
	String mPatientId = "";
	String name = "";
	String age = "";
	String patientIcon = "";

	ImageView xl_patient_iv;

	public void setAge(String age) {
		this.age = age;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// initWidgets finds its views with getViewById in this layout, so the content view has to
		// be set before that method runs.
		this.setContentView(R.layout.xl_activity_patientinfo);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initWidgets() {
		Bundle bundle = getIntent().getExtras();
		printi("bundle:" + bundle);
		if (bundle != null) {
			name = bundle.getString("name");
			mPatientId = bundle.getString("patientId");
			printi("mPatientId:" + mPatientId + "  name:" + name);
			patientIcon = bundle.getString("patientIcon");
		}
		// An empty id only produces a toast and a log line; the page still builds, and the empty
		// id goes to both fragments and to every request.
		if (TextUtils.isEmpty(mPatientId)) {
			this.shortToast("对不起,患者信息错误,请重新进入页面!");
			printi("患者id为空");
		}

		xl_patient_iv = (ImageView) getViewById(R.id.xl_patient_iv);
		// The avatar is shown and made clickable only when the icon string is a valid URL and the
		// view exists; otherwise it keeps its layout default and has no click handler.
		if (!TextUtils.isEmpty(patientIcon) && URLUtil.isValidUrl(patientIcon)
				&& xl_patient_iv != null) {
			displayImage(patientIcon, xl_patient_iv);
			xl_patient_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens a full-screen viewer holding just the avatar URL; tapping the image
					// removes the viewer again.
					final XCViewPagerFragment3 fragment3 = new XCViewPagerFragment3();
					List<String> urls = new ArrayList<String>();
					urls.add(patientIcon);
					fragment3.setData(urls);
					fragment3
							.setOnImageClickListener(new XCViewPagerFragment3.OnImageClickListener() {
								@Override
								public void onImageClickListener(int position) {
									removeFragment(fragment3);
								}
							});

					fragment3.setOnLoadImageListener(new XCViewPagerFragment3.OnLoadImage() {
						@Override
						public void onLoadImage(ImageView imageview, String url) {
							DisplayImageOptions options = XCImageLoaderHelper
									.getDisplayImageOptions(R.mipmap.xl_d_pic_default1);
							displayImage(url, imageview, options);
						}
					});
					addFragment(R.id.xc_id_model_layout, fragment3);
				}
			});
		}

		xcTitleCommonFragment = new XCTitleCommonFragment();
		xcTitleCommonFragment.setTitleLeft(true, "");
		xcTitleCommonFragment.setTitleCenter(true, name);
		xcTitleCommonFragment.setTitleRight2(true, 0,
				getString(R.string.patient_right_titile));
		addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

		xl_patient_rb_item1 = (RadioButton) getViewById(R.id.xl_patient_rb_item1);
		xl_patient_rb_item2 = (RadioButton) getViewById(R.id.xl_patient_rb_item2);
		xl_patient_rb_item3 = (RadioButton) getViewById(R.id.xl_patient_rb_item3);

		xl_patient_rg = (RadioGroup) getViewById(R.id.xl_patient_rg);

		xl_id_patient_viewPager = (ViewPager) getViewById(R.id.xl_id_patient_viewPager);

		// The order of this list sets the page indices (0 info, 1 photos, 2 notes). These must
		// match the radio buttons and the position checks in onPageSelected.
		List<XCBaseFragment> list = new ArrayList<XCBaseFragment>();

		personBasicInfoFragment = new XL_PersonBasicInfoFragment();
		personBasicInfoFragment.setPatientId(mPatientId);

		personNoteFragment = new XL_PersonNoteFragment();
		personNoteFragment.setPatientId(mPatientId);

		// The photo tab starts with an empty list; its rows arrive only when requestData runs
		// after page 1 is selected.
		personPictureFragment = new XCListViewFragment();
		Drawable drawable = new ColorDrawable(0xe1e1e1);
		personPictureFragment.setListViewStyleParam(drawable, 0, false);
		List<XCJsonBean> pics = new ArrayList<>();
		MyListAdapter myListAdapter = new MyListAdapter(this, pics);
		personPictureFragment.setAdapter(myListAdapter);

		list.add(personBasicInfoFragment);
		list.add(personPictureFragment);
		list.add(personNoteFragment);

		MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), list);
		xl_id_patient_viewPager.setAdapter(myAdapter);
	}

	@Override
	public void listeners() {
		xcTitleCommonFragment
				.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
					@Override
					public void onRight2TextViewClick() {
						// 去往聊天详情页面
						dShortToast(mPatientId + "----patientid");
						// keys and objects are matched by position: the first five carry patient
						// id, name, avatar URL and the doctor's id and name. The doctor avatar,
						// age, gender and letter are sent as empty strings.
						String[] keys = { XC_ChatDetailActivity.PATIENT_ID,
								XC_ChatDetailActivity.PATIENT_NAME,
								XC_ChatDetailActivity.PATIENT_IMG_HEAD,
								XC_ChatDetailActivity.DOCTOR_SELF_ID,
								XC_ChatDetailActivity.DOCTOR_SELF_NAME,
								XC_ChatDetailActivity.DOCTOR_SELF_IMGHEAD,
								XC_ChatDetailActivity.PATIENT_AGE,
								XC_ChatDetailActivity.PATIENT_GENDER,
								XC_ChatDetailActivity.PATIENT_LETTER };
						printi("mPatientId:" + mPatientId + "  name:" + name
								+ "headUrl:" + patientIcon);

						Object[] objects = { mPatientId, name, patientIcon,
								getUserId_2(), getUserName(), "", "", "", "" };
						myStartActivity(XC_ChatDetailActivity.class, keys,
								objects);
					}
				});

		xl_patient_rb_item2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each radio handler disables its own button so the current tab cannot be chosen
				// again, enables the other two, and moves the pager. onPageSelected then repeats
				// the same state for swipes.
				if (xl_patient_rb_item2.isChecked()) {
					xl_patient_rb_item1.setEnabled(true);
					xl_patient_rb_item2.setEnabled(false);
					xl_patient_rb_item3.setEnabled(true);
					xl_id_patient_viewPager.setCurrentItem(1);
				}

			}
		});
		xl_patient_rb_item3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (xl_patient_rb_item3.isChecked()) {
					xl_patient_rb_item1.setEnabled(true);
					xl_patient_rb_item2.setEnabled(true);
					xl_patient_rb_item3.setEnabled(false);
					xl_id_patient_viewPager.setCurrentItem(2);
				}
			}
		});
		xl_patient_rb_item1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (xl_patient_rb_item1.isChecked()) {
					xl_patient_rb_item1.setEnabled(false);
					xl_patient_rb_item2.setEnabled(true);
					xl_patient_rb_item3.setEnabled(true);
					xl_id_patient_viewPager.setCurrentItem(0);
				}
			}
		});

		xl_id_patient_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Swipes and radio clicks both end here, so this is where loading starts. Page 1
				// asks for photo page 0 each time it is selected; page 2 reloads the notes. Page 0
				// starts no load here.
				synchronized (XL_PatientInfoActivity.class) {
					xl_patient_rb_item1.setEnabled(position != 0);
					xl_patient_rb_item2.setEnabled(position != 1);
					xl_patient_rb_item3.setEnabled(position != 2);
					// setChecked keeps the radio group matching a page reached by swiping, where
					// no button was tapped.
					if (position == 0) {
						xl_patient_rb_item1.setChecked(true);
					} else if (position == 1) {
						xl_patient_rb_item2.setChecked(true);
						requestData(0);
					} else if (position == 2) {
						xl_patient_rb_item3.setChecked(true);
						if (personNoteFragment != null) {
							personNoteFragment.requestData();
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onNetRefresh() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 三个tab页面的适配器
	 */
	class MyAdapter extends FragmentPagerAdapter {

		List<XCBaseFragment> list;

		public MyAdapter(FragmentManager fm, List<XCBaseFragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		/**
		 * Left empty so that leaving a tab does not tear it down; all three fragments stay alive
		 * and keep their loaded data between swipes.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 不销毁页面
		}
	}

	// 第二个tab 照片相册
	public class MyListAdapter extends XCBaseAdapter<XCJsonBean> {

		public MyListAdapter(Context context, List<XCJsonBean> list) {
			super(context, list);
		}

		class ViewHolder {
			TextView tv_time;
			ImageView iv;
			XCNoScrollGridView gv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// bean is a field from the adapter base class and is replaced on every bind; each row
			// is one album entry with a "date" and a list of relative "images" paths.
			bean = list.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.xl_item_personpicture, null);
				holder = new ViewHolder();
				holder.gv = (XCNoScrollGridView) convertView
						.findViewById(R.id.gv);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 时间
			String date = bean.getString("date");
			holder.tv_time.setText(date);
			// No separator is added in the join: with baseUrl "B/" and path "a.jpg" the result is
			// "B/a.jpg", so the prefix must end with one.
			List<String> pics = bean.getStringList("images");
			List<String> pics1 = new ArrayList<String>();
			// 拼接完整的图片地址
			int size = pics.size();
			for (int i = 0; i < size; i++) {
				String cc = baseUrl + pics.get(i);
				pics1.add(cc);
			}
			printi("myy", "pics:" + pics.toString());
			printi("myy", "pics1:" + pics1.toString());
			// A new grid adapter is built on every bind, so a recycled row always shows only the
			// current album's images.
			MyPicAdapter myPicAdapter = new MyPicAdapter(
					XL_PatientInfoActivity.this, pics1);
			holder.gv.setAdapter(myPicAdapter);
			return convertView;
		}
	}

	// 显示的照片
	public class MyPicAdapter extends XCBaseAdapter<String> {

		/**
		 * Placeholder options used only by the full-screen viewer; the grid cells load with
		 * displayImage's own default options.
		 */
		private DisplayImageOptions options1;

		public MyPicAdapter(Context context, List<String> list) {
			super(context, list);
			options = XCImageLoaderHelper
					.getDisplayImageOptions(R.mipmap.xl_d_pic_default);
			options1 = XCImageLoaderHelper
					.getDisplayImageOptions(R.mipmap.xl_d_pic_default1);
		}

		class ViewHolder {
			ImageView iv;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final String pic = list.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.xl_item_pic, null);
				holder = new ViewHolder();
				holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			printi("pic:" + pic);
			// Empty or invalid URLs are skipped, so the cell is left as it is and no image is
			// loaded.
			if (!TextUtils.isEmpty(pic) && URLUtil.isValidUrl(pic)) {
				printi("show pic:" + pic);
				// 加载图片
				displayImage(pic, holder.iv);
			}

			final int pp = position;
			//去往照片查看详情

			holder.iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The viewer gets this adapter's whole URL list, starts at the tapped
					// position, closes on an image tap, and is added with its simple class name as
					// the tag.
					final XCViewPagerFragment3 fragment = new XCViewPagerFragment3();
					fragment.setCurrent_location(pp);
					fragment.setOnImageClickListener(new XCViewPagerFragment3.OnImageClickListener() {
						@Override
						public void onImageClickListener(int position) {
							if (fragment != null) {
								removeFragment(fragment);
							}
						}
					});
					fragment.setData(list);
					fragment.setOnLoadImageListener(new XCViewPagerFragment3.OnLoadImage() {
						@Override
						public void onLoadImage(ImageView imageview, String url) {
							displayImage(url, imageview, options1);
						}
					});
					addFragment(R.id.xc_id_model_layout, fragment,
							fragment.getClass().getSimpleName(), true);
				}
			});
			return convertView;
		}
	}

	/**
	 * Always called with page 0 here, from onPageSelected and from the empty-view retry button.
	 * The token, patient id and doctor id are sent with it.
	 */
	private void requestData(int page) {
		RequestParams params = new RequestParams();
		params.put("token", getUserToken());
		params.put("patientId", mPatientId);
		params.put("doctorId", getUserId_2());
		params.put("page", page);

		XCHttpAsyn.getAsyn(true, true, this,
				AppConfig.getUrl2(AppConfig.imgUpload), params,
				new XCHttpResponseHandler(null) {
					@Override
					public void onSuccess(int code, Header[] headers,
							byte[] responseBody) {
						super.onSuccess(code, headers, responseBody);
						if (personPictureFragment != null) {
							// The empty view's hint text, image and retry button are set up before
							// the result is checked, so every empty outcome below shows the same
							// message.
							ImageView base_zero_imageview = (ImageView) personPictureFragment.base_listview_zero_bg
									.findViewById(R.id.xc_id_data_zero_imageview);
							TextView base_zero_hint_textview = (TextView) personPictureFragment.base_listview_zero_bg
									.findViewById(R.id.xc_id_data_zero_hint_textview);
							base_zero_hint_textview.setText("暂无上传图片!");
							base_zero_imageview
									.setImageResource(R.mipmap.xl_d_no_patient);
							Button base_zero_button = (Button) personPictureFragment.base_listview_zero_bg
									.findViewById(R.id.xc_id_data_zero_do_button);
							// result_boolean and result_bean come from the handler base class. The
							// expected body is a "data" list whose first element holds
							// "totalPages", the album list "result" and "baseUrl".
							if (result_boolean) {
								List<XCJsonBean> result_list = result_bean
										.getList("data");
								if (result_list != null
										&& result_list.size() > 0) {
									// 显示数据
									personPictureFragment
											.setViewGone(true,
													personPictureFragment.base_abs_listview);
									personPictureFragment
											.setViewGone(false,
													personPictureFragment.base_listview_zero_bg);
									XCJsonBean bb = result_list.get(0);
									String totalPages = bb
											.getString("totalPages");
									personPictureFragment
											.setTotalPage(totalPages);
									// 照片界面
									List<XCJsonBean> imgs_list = bb
											.getList("result");
									if (imgs_list != null && imgs_list.size() > 0) {
										// 显示数据
										dShortToast("imgs_list >0");
										personPictureFragment
												.setViewGone(true,
														personPictureFragment.base_abs_listview);
										personPictureFragment
												.setViewGone(false,
														personPictureFragment.base_listview_zero_bg);
									} else {
										dShortToast("imgs_list == 0");
										setOnZeroButtonListener(base_zero_button);
										personPictureFragment
												.setViewGone(false,
														personPictureFragment.base_abs_listview);
										personPictureFragment
												.setViewGone(true,
														personPictureFragment.base_listview_zero_bg);
									}
									// Passed through even when imgs_list is null or empty, so the
									// adapter's rows are replaced by whatever the server returned.
									personPictureFragment
											.updateSpecialList(imgs_list);

									// Read after the list update; rows bound from now on join
									// their paths to this server-provided prefix.
									baseUrl = bb.getString("baseUrl");
								} else {
									setOnZeroButtonListener(base_zero_button);
									personPictureFragment
											.setViewGone(true,
													personPictureFragment.base_listview_zero_bg);
									personPictureFragment
											.setViewGone(false,
													personPictureFragment.base_abs_listview);
								}
							} else {
								// A response that the base handler marks as unsuccessful ends in
								// the same empty state as a missing or empty "data" list.
								setOnZeroButtonListener(base_zero_button);
								personPictureFragment
										.setViewGone(true,
												personPictureFragment.base_listview_zero_bg);
								personPictureFragment
										.setViewGone(false,
												personPictureFragment.base_abs_listview);
							}
						}
					}

					@Override
					public void fail() {
						super.fail();
						if (personPictureFragment != null) {
							ImageView base_zero_imageview = (ImageView) personPictureFragment.base_listview_zero_bg
									.findViewById(R.id.xc_id_data_zero_imageview);
							TextView base_zero_hint_textview = (TextView) personPictureFragment.base_listview_zero_bg
									.findViewById(R.id.xc_id_data_zero_hint_textview);
							base_zero_hint_textview.setText("暂无上传图片!");
							base_zero_imageview
									.setImageResource(R.mipmap.xl_d_no_patient);
							Button base_zero_button = (Button) personPictureFragment.base_listview_zero_bg
									.findViewById(R.id.xc_id_data_zero_do_button);
							setOnZeroButtonListener(base_zero_button);
							personPictureFragment.setViewGone(true,
									personPictureFragment.base_listview_zero_bg);
							personPictureFragment.setViewGone(false,
									personPictureFragment.base_abs_listview);
						}
					}
				});
	}

	/**
	 * The retry button may be missing from the empty layout, so a null button is ignored; a click
	 * reloads the photo tab from page 0.
	 */
	private void setOnZeroButtonListener(Button base_zero_button) {
		if (base_zero_button != null) {
			base_zero_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestData(0);
				}
			});
		}
	}
}
