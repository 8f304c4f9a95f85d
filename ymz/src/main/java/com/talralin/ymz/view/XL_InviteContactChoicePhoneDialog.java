/*
 * Bottom-anchored dialog that shows an invite title built from a contact's display name and lists
 * up to three of that contact's phone numbers. Both constructors replace a null contact with an
 * empty model and then run initDialog. initDialog finds the views, binds a PhoneAdapter to the
 * contact's phone list and renders the title, and only then sets the content view and window
 * attributes. updateRawContact swaps in another contact later by refreshing the same adapter and
 * title instead of rebuilding the layout. The cancel text dismisses the dialog.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.model.XL_RawContactModel;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;

import java.util.List;

public class XL_InviteContactChoicePhoneDialog extends Dialog {
	
	public static int TRAN_STYLE = R.style.xc_s_dialog;// 透明对话框主题
	
	private LayoutInflater dialogInflater;// dialog 的layout
	
	private ViewGroup dialogLayout;
	private TextView xl_id_dialog_invite_contact_tv_title;// 邀请谁
	private TextView xl_id_dialog_invite_contact_tv_invite;// 邀请他？
	private TextView xl_id_dialog_invite_contact_tv_cancel;// 取消
	private ListView xl_id_dialog_invite_contact_lv_phone;// 手机号列表
	private PhoneAdapter phoneAdapter;
	
	private Context mContext;
	private XL_RawContactModel rawContactModel;// 联系人
	/**
	 * Title template: viewContactFlash replaces the "$" with the contact's name, or removes it
	 * when the name is empty.
	 */
	public static String S_INVITE_STRING ="邀请$使用石榴云医吗?";
	
	/**
	 * @param context
	 * @param theme
	 * @param rawContactModel 联系人！
	 */
	public XL_InviteContactChoicePhoneDialog(Context context, int theme, XL_RawContactModel rawContactModel) {
		super(context, theme);
		dialogInflater = LayoutInflater.from(context);
		mContext = context;
		this.rawContactModel = rawContactModel;
		// A null contact is replaced by an empty model so that later calls on it need no null
		// check.
		if(this.rawContactModel==null){
			this.rawContactModel = new XL_RawContactModel();
		}
		initDialog();
	}
	
	/**
	 * @param context
	 * @param rawContactModel 联系人！
	 */
	public XL_InviteContactChoicePhoneDialog(Context context, XL_RawContactModel rawContactModel) {
		super(context, TRAN_STYLE);
		dialogInflater = LayoutInflater.from(context);
		mContext = context;
		this.rawContactModel = rawContactModel;
		if(this.rawContactModel==null){
			this.rawContactModel = new XL_RawContactModel();
		}
		initDialog();
	}

	/**
	 * Views must be looked up before the adapter and title are set, because viewContactFlash
	 * writes into the title view found here.
	 */
	public void initDialog() {
		dialogLayout = (ViewGroup) dialogInflater.inflate(R.layout.xl_dialog_invite_contact_choice_phone, null);
		xl_id_dialog_invite_contact_tv_title = (TextView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_tv_title);
		xl_id_dialog_invite_contact_tv_invite = (TextView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_tv_invite);
		xl_id_dialog_invite_contact_tv_cancel = (TextView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_tv_cancel);
		xl_id_dialog_invite_contact_lv_phone = (ListView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_lv_phone);
		
		xl_id_dialog_invite_contact_tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				dismiss();
			}
		});
		
		// The adapter holds the contact's whole phone list, but the ListView shows at most three
		// entries of it (see PhoneAdapter.getCount).
		phoneAdapter = new PhoneAdapter(mContext, rawContactModel.getPhoneContents());
		xl_id_dialog_invite_contact_lv_phone.setAdapter(phoneAdapter);
		
		viewContactFlash(rawContactModel);
		
		setContentView(dialogLayout);
		setWindowLayoutStyleAttr();
	}
	/**
	 * @param rawContactModel 联系人！
	 */
	public void updateRawContact(XL_RawContactModel rawContactModel) {
		this.rawContactModel = rawContactModel;
		if(this.rawContactModel==null){
			this.rawContactModel = new XL_RawContactModel();
		}
		// Reuses the existing adapter rather than creating a new one, so the ListView keeps its
		// adapter and only its rows change.
		phoneAdapter.update(this.rawContactModel.getPhoneContents());
		phoneAdapter.notifyDataSetChanged();
		viewContactFlash(this.rawContactModel);
	}
	/**
	 * Also stores the given contact in the field, which keeps rawContactModel and the shown title
	 * in step.
	 */
	private void viewContactFlash(XL_RawContactModel rawContactModel) {
		this.rawContactModel = rawContactModel;
		if(this.rawContactModel==null){
			this.rawContactModel = new XL_RawContactModel();
		}
		String display_NameText = this.rawContactModel.getDisplay_NameText();
		String display_name_show = S_INVITE_STRING;		
		// Example: with name "Li" the "$" becomes <font color='#2D98F6'>Li</font>, which
		// Html.fromHtml renders in blue. With an empty or null name the "$" is simply dropped and
		// the title reads without a name.
		if(TextUtils.isEmpty(display_NameText)){
			display_name_show=display_name_show.replace("$", "");
		}else{
			display_name_show=display_name_show.replace("$", "<font color='#2D98F6'>"+display_NameText+"</font>");
		}
		
		xl_id_dialog_invite_contact_tv_title.setText(Html.fromHtml(display_name_show));
	}
	
	/**
	 * 对话框，视图相关属性
	 */
	public void setWindowLayoutStyleAttr() {
		dialogLayout.setBackgroundColor(mContext.getResources().getColor(R.color.c_trans));// 透明
		setCanceledOnTouchOutside(true);// 点击框外，dismiss dialog
		 Window window = getWindow();
		 WindowManager.LayoutParams lp = window.getAttributes();
		 // Gravity.BOTTOM pins the dialog to the bottom edge, alpha makes the dialog window
		 // slightly see-through, and dimAmount darkens the screen behind it.
		 lp.gravity = Gravity.BOTTOM;// 显示在底部
	     lp.alpha = 0.90f; // 透明度
	     lp.dimAmount = 0.3f; // 黑暗度
	    window.setAttributes(lp);

	}

	/**
	 * Adapter over the contact's XL_PhoneContent list that renders each entry's display phone text
	 * in a one-TextView row.
	 */
	public class PhoneAdapter extends XCBaseAdapter<XL_RawContactModel.XL_PhoneContent> {

		public PhoneAdapter(Context context, List<XL_RawContactModel.XL_PhoneContent> list) {
			super(context, list);
		}

		class ViewHolder {
			TextView xl_item_phone_tv_phone;
		}
		@Override
		public int getCount() {
			// Caps the row count at three: a list of 5 numbers shows 3 rows, while a list of 2
			// falls through to the base count. The list must not be null here.
			return list.size()<=3?super.getCount():3;
		}
		@Override
		public void update(List<XL_RawContactModel.XL_PhoneContent> list) {
			// Notifies right after replacing the data, so callers of update get a refreshed list
			// without notifying themselves.
			super.update(list);
			notifyDataSetChanged();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			XL_RawContactModel.XL_PhoneContent bean = list.get(position);
			ViewHolder holder;
			// Inflates a row only when no recycled view is offered; recycled rows reuse the
			// ViewHolder stored in the tag and skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_invite_phone, null);
				holder = new ViewHolder();
				holder.xl_item_phone_tv_phone = (TextView) convertView.findViewById(R.id.xl_item_phone_tv_phone);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.xl_item_phone_tv_phone.setText(bean.getDisplayPhoneText());

			return convertView;
		}
	}
	
}
