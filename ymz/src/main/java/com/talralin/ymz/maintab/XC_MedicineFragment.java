/*
 * Shows the doctor's commonly used medicines, grouped under index letters, and keeps the list in
 * step with the server. requestMedicineBox posts the user id and token, then passes the returned
 * groups to OutSearchLetterAdapter. Each outer row shows a letter header above a grid, and a
 * MedicineAdapter fills that grid from the group's "voList". The outer adapter also builds a
 * letter-to-row map that the side letter bar uses to jump the list. The request runs once during
 * widget setup and again each time the fragment is shown after being hidden, and tapping a
 * medicine opens its detail screen.
 */
package com.talralin.ymz.maintab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.XC_MainActivity;
import com.talralin.ymz.activity.SK_DrugGroupActivity;
import com.talralin.ymz.activity.SK_MedicineDetailsActivity;
import com.talralin.ymz.activity.SK_MedicineSearchActivity;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBodyFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCSearchRecordFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCTitleSearchFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.view.XCNoScrollGridView;
import com.sytetix.android.fw.general.view.XCSlideBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.Header;

public class XC_MedicineFragment extends XCBodyFragment {

	XCTitleCommonFragment titleCommonFragment;
	XCTitleSearchFragment titleSearchFragment;
	XCSearchRecordFragment record_fragment;

	XCListViewFragment listViewFragment;

	XC_MainActivity mainActivity;

	/**
	 * Groups from the latest successful response; each entry carries a "key" letter and a "voList"
	 * of medicines.
	 */
	List<XCJsonBean> dataList;

	MedicineAdapter adapter;
	
	//sidebar 添加 
	XCSlideBar xc_id_fragment_search_slide_slidebar;
	TextView xc_id_fragment_search_slide_dialog;
	/**
	 * Adapter of the outer list; it must exist before requestMedicineBox runs, since both the
	 * response handler and the letter bar use it.
	 */
	OutSearchLetterAdapter out_adapter;

	RelativeLayout xc_id_model_titlebar;
	
	LinearLayout sk_id_medichine_search, sk_id_medichine_group;
	TextView sk_id_medicine_num;
	ListView sk_id_medicine_list;
	LinearLayout sk_id_zero_data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		return init(inflater, R.layout.xc_l_fragment_medicine);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the change to visible triggers a reload, so returning to this tab refetches the
		// list from the server.
		if (!hidden) {
			requestMedicineBox();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void initWidgets() {
		
		titleCommonFragment = new XCTitleCommonFragment();
		titleCommonFragment.setTitleCenter(true, "常用药");
		addChildFragment(R.id.xc_id_model_titlebar, titleCommonFragment);
		
		xc_id_fragment_search_slide_slidebar = (XCSlideBar) getViewById(R.id.xc_id_fragment_search_slide_slidebar);
		xc_id_fragment_search_slide_dialog = (TextView) getViewById(R.id.xc_id_fragment_search_slide_dialog);
		xc_id_fragment_search_slide_slidebar.setTextView(xc_id_fragment_search_slide_dialog);

		xc_id_model_titlebar = (RelativeLayout) getViewById(R.id.xc_id_model_titlebar);

		sk_id_medichine_search = (LinearLayout) getViewById(R.id.sk_id_medichine_search);
		sk_id_medichine_group = (LinearLayout) getViewById(R.id.sk_id_medichine_group);
		sk_id_medicine_num = (TextView) getViewById(R.id.sk_id_medicine_num);
		sk_id_medicine_list = (ListView) getViewById(R.id.sk_id_medicine_list);
		sk_id_zero_data = (LinearLayout) getViewById(R.id.sk_id_zero_data);

		initData();
		// Starts with no data; update later supplies the list and rebuilds the letter index.
		out_adapter = new OutSearchLetterAdapter(getActivity(), null);
		sk_id_medicine_list.setAdapter(out_adapter);
		// Issued only after the adapter is attached, so the first response already has out_adapter
		// to fill.
		requestMedicineBox();

	}

	@Override
	public void listeners() {
		sk_id_medichine_group.setOnClickListener(this);
		sk_id_medichine_search.setOnClickListener(this);
		
		xc_id_fragment_search_slide_slidebar.setOnTouchingLetterChangedListener(new XCSlideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// A letter that has no group yields null from the map, and the list then stays
				// where it is.
				Integer position = out_adapter.getPositionFromLetter(s);
				if (position != null) {
					sk_id_medicine_list.setSelection(position);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sk_id_medichine_search:
			myStartActivity(SK_MedicineSearchActivity.class);
			break;
		case R.id.sk_id_medichine_group:
			myStartActivity(SK_DrugGroupActivity.class);
			break;
		default:
			break;
		}
	}

	public void initData() {

	}

	public void requestMedicineBox() {
		printi("xc_medicine   requestMedicineBox ");
		RequestParams params = new RequestParams();
		params.put("doctorId", getUserId_2());
		params.put("token", getUserToken());
		
		XCHttpAsyn.postAsyn(true, true, getActivity(), AppConfig.getUrl(AppConfig.medicine_box), params, new XCHttpResponseHandler(null) {
			@Override
			public void onSuccess(int code, Header[] headers, byte[] response) {
				super.onSuccess(code, headers, response);
				// result_boolean and result_bean are fields of the response handler, read only
				// after super.onSuccess has run.
				if (result_boolean) {
					dataList = result_bean.getList("data");
					// The empty-data panel is shown only when the server returns zero groups; any
					// group, even one whose voList is empty, hides it.
					if (dataList.size() == 0) {
						sk_id_zero_data.setVisibility(View.VISIBLE);
					}else {
						sk_id_zero_data.setVisibility(View.GONE);
					}
					// update swaps in the new list and rebuilds the letter map, and
					// notifyDataSetChanged then redraws the rows.
					out_adapter.update(dataList);
					out_adapter.notifyDataSetChanged();
					// The total is the sum of every group's voList size. For example, groups of 2
					// and 3 medicines give "已添加常用药  5"; the number of groups itself is not shown.
					int num = 0;
					for (int i = 0; i < dataList.size(); i++) {
						num = num+dataList.get(i).getList("voList").size();
					}
					sk_id_medicine_num.setText("已添加常用药  "+num);
				}
			}

			@Override
			public void onFailure(int code, Header[] headers, byte[] response, Throwable e) {
				// This override adds nothing beyond the base handling, so the list, count and
				// empty panel keep their last values.
				super.onFailure(code, headers, response, e);

			}
		});

	}
	
	/**
	 * Holds the views of one medicine cell so that a recycled cell skips the findViewById lookups.
	 */
	class ViewHolder {
		// uniqueId; name; commonName; username; standard; oprice; pprice;
		// classificationCode; image; id;
		ImageView sk_id_medichine_item_arrow, sk_id_medichine_item_img;
		TextView sk_id_medichine_item_name, sk_id_medichine_item_common_name, sk_id_medichine_item_pprice, sk_id_medichine_item_oprice;

		ViewHolder(View convertView) {
			sk_id_medichine_item_arrow = (ImageView) convertView.findViewById(R.id.sk_id_medichine_item_arrow);
			sk_id_medichine_item_img = (ImageView) convertView.findViewById(R.id.sk_id_medichine_item_img);

			sk_id_medichine_item_name = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_name);
			sk_id_medichine_item_common_name = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_common_name);

			sk_id_medichine_item_pprice = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_pprice);
			sk_id_medichine_item_oprice = (TextView) convertView.findViewById(R.id.sk_id_medichine_item_oprice);
		}

	}

	class MedicineAdapter extends XCBaseAdapter<XCJsonBean> {

		public MedicineAdapter(Context context, List<XCJsonBean> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// bean is a field of the base adapter, overwritten with this row's item on every call.
			bean = list.get(position);
			ViewHolder holder = null;
			// A new cell is inflated and tagged with its holder only when convertView is null;
			// otherwise the holder comes back from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_medicine_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// setFlags replaces the paint's whole flag set with strike-through alone, which is why
			// anti-aliasing is switched back on next. Both lines run on every bind, for new and
			// reused cells alike.
			holder.sk_id_medichine_item_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线  
			holder.sk_id_medichine_item_oprice.getPaint().setAntiAlias(true);//抗锯齿
			
			// The arrow is hidden in every cell of this list.
			holder.sk_id_medichine_item_arrow.setVisibility(View.GONE);
			holder.sk_id_medichine_item_name.setText(bean.getString("name"));
			holder.sk_id_medichine_item_common_name.setText(bean.getString("commonName"));
			// The sale price goes to pprice, and the market price goes to oprice, the
			// struck-through field.
			holder.sk_id_medichine_item_pprice.setText(bean.getString("salePrice"));
			holder.sk_id_medichine_item_oprice.setText(bean.getString("marketPrice"));
			
			displayImage(bean.getString("image"), holder.sk_id_medichine_item_img);
			return convertView;
		}

	}
	
class OutSearchLetterAdapter extends XCBaseAdapter<XCJsonBean> {
		
		/**
		 * Maps each group key to the index of the first row in a run of that key; LinkedHashMap
		 * keeps the keys in list order.
		 */
		LinkedHashMap<String, Integer> sava_letter_position_map = new LinkedHashMap<String, Integer>();

		public OutSearchLetterAdapter(Context context, List<XCJsonBean> list) {
			super(context, list);
		}

		@Override
		public void update(List<XCJsonBean> list) {
			// this.list must be assigned before initLettersPosition, which walks this.list rather
			// than its argument. Clearing first keeps letters from an older list out, and a null
			// list leaves the map empty.
			this.list = list;
			sava_letter_position_map.clear();
			if (list != null) {
				initLettersPosition(list);
			}
		}
		public Integer getPositionFromLetter(String str) {
			return sava_letter_position_map.get(str);
		}

		public LinkedHashMap<String, Integer> initLettersPosition(
				List<XCJsonBean> list) {
			String reorder_letter = null;
			// A key is recorded only when it differs from the previous row's key. For example,
			// keys A, A, B, C, C give {A=0, B=2, C=3}; a key that returned after another key would
			// be moved to its later index.
			for (int i = 0; i < this.list.size(); i++) {
				String letter = this.list.get(i).getString("key");
				if (!letter.equals(reorder_letter)) {//可优化为二分查找
					sava_letter_position_map.put(letter, i);
				}
				reorder_letter = letter;
			}
			return sava_letter_position_map;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// The outer row item; its "key" is the header text and its "voList" feeds the inner
			// grid.
			bean = list.get(position);// 外面用的 jsonbeans 在inner里面赋值到bean上面
			final OutSearchLetterViewHolder holder;
			if (convertView == null) {
				convertView =LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_patient_letter_out_item, null);
				holder = new OutSearchLetterViewHolder();
				holder.xc_id_fragment_search_content_gridview = (XCNoScrollGridView) convertView.findViewById(R.id.xc_id_fragment_search_content_gridview);
				holder.xc_id_fragment_search_letter_view = (TextView) convertView.findViewById(R.id.xc_id_fragment_search_letter_view);
				// The empty listener still makes the header clickable, so taps on it are consumed
				// by the header.
				holder.xc_id_fragment_search_letter_view
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
							}
						});

				convertView.setTag(holder);
			} else {
				holder = (OutSearchLetterViewHolder) convertView.getTag();
			}

			holder.xc_id_fragment_search_letter_view.setText(bean.getString("key"));
			// The header's tag holds the outer row position.
			holder.xc_id_fragment_search_letter_view.setTag(position);// 父列表条目的位置

			ArrayList<XCJsonBean> inner_jsons = (ArrayList<XCJsonBean>)bean.getList("voList");//内层每一行adapter需要的数据集合

			setGridViewStyle(holder.xc_id_fragment_search_content_gridview, false, UtilImage.dip2px(context, 1), UtilImage.dip2px(context, 1), 1);

			// The listener is reset on every bind. It reads the tapped medicine from the grid
			// itself, since the local bean shadows the adapter field. It then opens the detail
			// screen flagged as a common medicine, passing the medicine's "id" as "pid".
			holder.xc_id_fragment_search_content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					XCJsonBean bean = (XCJsonBean) parent.getItemAtPosition(position);
					Intent intent = new Intent(getActivity(), SK_MedicineDetailsActivity.class);
					intent.putExtra(SK_MedicineDetailsActivity.IS_COMMON_MEDICINE, true);
					intent.putExtra("pid", bean.getString("id"));
					myStartActivity(intent);
				}
			});

			// Each recycled row keeps its inner adapter in the holder, so a reused row only swaps
			// in the new group's voList instead of creating a new adapter.
			if (holder.medicineAdapter == null) {
				holder.medicineAdapter = new MedicineAdapter(getActivity(), inner_jsons);
				holder.xc_id_fragment_search_content_gridview.setAdapter(holder.medicineAdapter);
			} else {
				// 更新内部 gridview 的 adapter
				holder.medicineAdapter.update(inner_jsons);
				holder.medicineAdapter.notifyDataSetChanged();
			}

			holder.xc_id_fragment_search_content_gridview.setVisibility(View.VISIBLE);

			return convertView;
		}

		class OutSearchLetterViewHolder {
			XCNoScrollGridView xc_id_fragment_search_content_gridview;
			TextView xc_id_fragment_search_letter_view;
			MedicineAdapter medicineAdapter;
		}

	}
}
