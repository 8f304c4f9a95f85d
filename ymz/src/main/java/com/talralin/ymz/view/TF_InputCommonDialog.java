/*
 * An abstract dialog with one text field, a title and a close icon, built on YR_CommonDialog.
 * initDialog inflates the layout and binds the field, close icon, right button and title. The
 * constructor then hides or fills the title and sets the hint, and confirmBtn passes the field to
 * the subclass's confirmBtnForInput.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.sytetix.android.fw.general.util.UtilString;

public abstract class TF_InputCommonDialog extends YR_CommonDialog {

	private EditText mEditText;
	private ImageView imageView;
	private TextView mTitleView;

	public TF_InputCommonDialog(Context context, String leftStr, String rightStr, String contentHint, String strTitle) {
		// An empty title goes to the base dialog because this class shows the title in its own
		// view below.
		super(context, "", leftStr, rightStr);
		// mTitleView and mEditText are assigned only in initDialog, so they must be bound before
		// this point. A blank title hides the view.
		if (UtilString.isBlank(strTitle))
			mTitleView.setVisibility(View.GONE);
		else mTitleView.setText(strTitle);
		if (!UtilString.isBlank(contentHint))
			mEditText.setHint(contentHint);
	}

	@Override
	public void initDialog() {
		dialogLayout = (ViewGroup) dialogInflater.inflate(R.layout.xl_dialog_invite_contact_input_phone, null);
		mEditText = (EditText) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_et_phone);
		imageView = (ImageView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_iv_close);
		// Binds the inherited right-button field to this layout's invite view, so the base
		// dialog's confirm handling uses it.
		tv_rightBtn = (TextView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_tv_invite);
		mTitleView = (TextView) dialogLayout.findViewById(R.id.xl_id_dialog_invite_contact_tv_title);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				dismiss();
			}
		});
	}

	/**
	 * Receives the field itself, so the subclass reads and validates the text and decides whether
	 * to dismiss.
	 */
	public abstract void confirmBtnForInput(EditText editText);

	@Override
	public void confirmBtn() {
		confirmBtnForInput(mEditText);
	}

	public void setInputType(int inputType) {
		mEditText.setInputType(inputType);
	}

	public void setInputMaxLength(int maxLength) {
		// This replaces any filters already on the field with a single length limit; for example,
		// 11 truncates longer input to 11 characters.
		mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}
}
