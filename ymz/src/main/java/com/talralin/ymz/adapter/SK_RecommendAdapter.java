/*
 * Binds a list of DrugBean items into swipeable rows: the content view shows name, common name and
 * manufacturer with add, edit-usage and usage-info controls, and the action view shows a delete
 * area. Add, edit and remove clicks are forwarded to the listener set through
 * setRecommendAdapterOnClickListener, with the row's bean stored as the clicked view's tag and its
 * position written into the bean. That listener must be set before any of those controls is
 * clicked. One popup window, created in the constructor, is shared by all rows to show a bean's
 * usage data. The tempView field, shared across rows, tracks the usage icon disabled while a swipe
 * action is shown so it can be re-enabled later.
 */
package com.talralin.ymz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.view.SK_UsagePopupWindow;
import com.talralin.ymz.view.SwipeLayout.SwipeLayoutAdapter;
import com.talralin.ymz.view.SwipeLayout.SwipeOnTouchListener;
import com.talralin.ymz.view.SwipeLayout.SwipeOnTouchListener.SwipeOnTouchInterface;
import com.talralin.ymz.view.SwipeLayout.SwipeViewHolder;
import com.sytetix.android.fw.general.util.UtilImage;

import java.util.List;

public class SK_RecommendAdapter extends SwipeLayoutAdapter {

	/**
	 * getCount returns 0 and getItem null when this is null, so no row is bound for a null list.
	 */
	public List<DrugBean> list = null;
	public Context context;
	/**
	 * The usage icon most recently disabled by a swipe-action show, shared by all rows.
	 */
	public ImageView tempView;
	public SK_UsagePopupWindow usagePopupWindow;
	public SK_RecommendAdapter(Activity context, int contentViewResourceId,
			int actionViewResourceId, List<DrugBean> objects) {
		super(context, contentViewResourceId, actionViewResourceId, objects);
		this.list = objects;
		this.context = context;
		// The popup is 300dp wide, converted to pixels, and wraps its content in height.
		this.usagePopupWindow = new SK_UsagePopupWindow(context, UtilImage.dip2px(context, 300),LayoutParams.WRAP_CONTENT);
	}

	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only swaps the reference; no refresh is requested here, so the caller decides when rows
	 * rebind.
	 */
	public void update(List<DrugBean> list) {
		this.list = list;
	}

	/**
	 * This overload does nothing; all content binding happens in the five-argument overload below.
	 */
	@Override
	public void setContentView(View contentView, final int position,
			HorizontalScrollView parent) {

	}

	@Override
	public void setContentView(View contentView, final int position,
			HorizontalScrollView parent, final SwipeViewHolder holder,
			final SwipeOnTouchListener swipeOnTouchListener) {
		DrugBean bean = list.get(position);
		ViewHolder viewHolder;
		// A null tag marks the first bind of this content view, so the child lookups run once per
		// view and are reused on later binds.
		if (contentView.getTag() == null) {
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		viewHolder.sk_id_recommend_add_ll.setFocusable(false);
		// The bean rides on the view's tag so the shared listener can tell which row was clicked
		// from the view alone.
		viewHolder.sk_id_recommend_add_ll.setTag(bean);
		viewHolder.sk_id_recommend_add_ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				recommendAdapterOnClickListener.OnAddClickListener(v);
			}
		});
		// Beans already added hide their add control.
		if (((DrugBean) bean).isAdded()) {
			viewHolder.sk_id_recommend_add_ll.setVisibility(View.GONE);
		} else {
			viewHolder.sk_id_recommend_add_ll.setVisibility(View.VISIBLE);
		}
		
		((DrugBean) bean).setRmPosition(position);
		viewHolder.sk_id_recommend_delete_iv.setTag(bean);
		viewHolder.sk_id_recommend_delete_iv.setFocusable(false);
		viewHolder.sk_id_recommend_delete_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete icon only marks this row's holder as the active swipe view; removal
				// itself goes through the action view's delete area.
				swipeOnTouchListener.setCurrentActiveHSV(holder);
			}
		});
		
		viewHolder.sk_id_recommend_edit_usage_tv.setTag(bean);
		viewHolder.sk_id_recommend_edit_usage_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				recommendAdapterOnClickListener.OnEditUsageDataClickListener(v);
			}
		});
		
		if (((DrugBean) bean).isShowUsageData()) {
			viewHolder.sk_id_recommend_usage_poin_iv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.sk_id_recommend_usage_poin_iv.setVisibility(View.GONE);
		}
		viewHolder.sk_id_recommend_usage_poin_iv.setTag(bean);
		// A final copy so the anonymous listeners below can reach this row's views.
		final ViewHolder holder1 = viewHolder;
		viewHolder.sk_id_recommend_usage_poin_iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup opens below the usage icon, shifted left by 137dp and up by 18dp.
				int width = UtilImage.dip2px(context, 137);
				int heigth = UtilImage.dip2px(context, 18);
				// The bean is read from the tag rather than the closure, so the popup shows
				// whichever bean this icon was last bound to.
				DrugBean bean = (DrugBean) v.getTag();
				usagePopupWindow.setContent(bean.getUsageData());
				usagePopupWindow.showAsDropDown(holder1.sk_id_recommend_usage_poin_iv,-width,-heigth); 
			}
		});
		
		// Each bind installs a new callback on the touch listener, replacing any earlier one for
		// it.
		swipeOnTouchListener.setSwipeOnTouchInterface(new SwipeOnTouchInterface() {
			
			@Override
			public void onSwipeActionShow() {
				// While the action view is shown the usage icon stops taking clicks, so a tap
				// cannot open the popup behind it.
				holder1.sk_id_recommend_usage_poin_iv.setClickable(false);
				tempView = holder1.sk_id_recommend_usage_poin_iv;
			}
			
			@Override
			public void onSwipeActionHide() {
				holder1.sk_id_recommend_usage_poin_iv.setClickable(true);
				// On hide this row's icon is re-enabled; if tempView holds another row's icon that
				// one is re-enabled too, and when none is recorded this row's icon is remembered.
				if (tempView == null) {
					tempView = holder1.sk_id_recommend_usage_poin_iv;
				} else if (!tempView.equals(holder1.sk_id_recommend_usage_poin_iv)) {
					tempView.setClickable(true);
				}
			}
		});

		// Joins with full-width parentheses, so name "A" and common name "B" give "A（B）".
		viewHolder.sk_id_recommend_name_tv.setText(bean.getName() + "（" + bean.getCommonName()+"）");
		viewHolder.sk_id_recommend_company_tv.setText(bean.getManufacturer());
	}

	@Override
	public void setActionView(View contentView, int position,
			HorizontalScrollView parent) {
		// The delete area is looked up on every bind without a holder and forced visible.
		LinearLayout sk_id_recommend_delete_ll = (LinearLayout) contentView
				.findViewById(com.talralin.ymz.R.id.sk_id_recommend_delete_ll);
		sk_id_recommend_delete_ll.setVisibility(View.VISIBLE);
		DrugBean bean = list.get(position);
		// Stored so the remove callback can find the item's index from the bean.
		bean.setRmPosition(position);
		sk_id_recommend_delete_ll.setTag(bean);
		sk_id_recommend_delete_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recommendAdapterOnClickListener.OnRemoveClickListener(v);
			}
		});
	}

	class ViewHolder {
		private ImageView sk_id_recommend_delete_iv;
		private TextView sk_id_recommend_name_tv;
		private TextView sk_id_recommend_company_tv;
		private TextView sk_id_medichine_item_recom_point;
		private LinearLayout sk_id_recommend_add_ll;
		private final TextView sk_id_recommend_edit_usage_tv;
		private final ImageView sk_id_recommend_usage_poin_iv;

		public ViewHolder(View contentView) {
			sk_id_medichine_item_recom_point = (TextView) contentView
					.findViewById(com.talralin.ymz.R.id.sk_id_medichine_item_recom_point);
			this.sk_id_recommend_delete_iv = (ImageView) contentView
					.findViewById(com.talralin.ymz.R.id.sk_id_recommend_delete_iv);
			this.sk_id_recommend_name_tv = (TextView) contentView
					.findViewById(com.talralin.ymz.R.id.sk_id_recommend_name_tv);
			this.sk_id_recommend_company_tv = (TextView) contentView
					.findViewById(com.talralin.ymz.R.id.sk_id_recommend_company_tv);
			this.sk_id_recommend_edit_usage_tv = (TextView) contentView
					.findViewById(com.talralin.ymz.R.id.sk_id_recommend_edit_usage_tv);
			this.sk_id_recommend_add_ll = (LinearLayout) contentView.findViewById(R.id.sk_id_recommend_add_ll);
			this.sk_id_recommend_usage_poin_iv = (ImageView) contentView.findViewById(R.id.sk_id_recommend_usage_poin_iv);
		}
	}
	
	/**
	 * Each method receives the clicked view, whose tag is the row's DrugBean.
	 */
	public interface SK_RecommendAdapterOnClickListener {
		void OnRemoveClickListener(View view);
		void OnAddClickListener(View view);
		void OnEditUsageDataClickListener(View view);
	}

	/**
	 * Called without a null check in the click handlers, so it must be set before rows take
	 * clicks.
	 */
	SK_RecommendAdapterOnClickListener recommendAdapterOnClickListener;
	public void setRecommendAdapterOnClickListener(SK_RecommendAdapterOnClickListener recommendAdapterOnClickListener){
		this.recommendAdapterOnClickListener = recommendAdapterOnClickListener;
	}
}
