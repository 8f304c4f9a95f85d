/*
 * A chat input bar that inflates its own layout and wires a text box, a send button, an emoji
 * keyboard and three bottom panels: voice recording, the plus menu and emoji. Clicking the plus or
 * emoji icon, or calling bottomRecoder, hides the soft keyboard and then toggles that panel while
 * hiding the other two. The plus and record paths do their toggle 200 ms later on a shared static
 * handler. A text watcher restyles the send button according to whether the input is blank. Hosts
 * reach the widgets through getters and are told about plus-menu toggles through OnClickAddAction.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlefen.view.EmojiKeyboard;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.util.UtilInputMethod;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilViewShow;

public class XCChatBottomLayout extends FrameLayout {
	private EditText xc_id_chat_bottom_edittext_input;
	private Button xc_id_chat_right_send_button;
	private ImageView xc_d_chat_bottom_recoder_imageview,
			xc_d_chat_bottom_album_imageview,
			xc_d_chat_bottom_camera_imageview,
			xc_d_chat_bottom_recommand_imageview,
			xc_d_chat_bottom_add_imageview;
	private ImageView xc_d_chat_bottom_individuation_cost_imageview;
	private ImageView xc_id_chat_bottom_reply_imageview;
	private ImageView xc_id_chat_bottom_patient_info_image;
	private ImageView xc_id_chat_bottom_outtime_image;
	private RelativeLayout xc_id_chat_bottom_recoder_layout;
	private XCRecordVoiceButtonPlus xc_id_chat_bottom_recoder_button;
	private TextView xc_id_chat_bottom_recoder_button_texthint,
			xc_id_chat_bottom_reply_textview, xc_id_chat_bottom_outtime_textview;
	private LinearLayout xc_id_chat_bottom_add_layout, // 加号的总布局
			xc_id_chat_bottom_outtime_layout, // 过期信息的总布局
			xc_id_chat_bottom_reply_layout, // 转诊回复的总布局
			xc_id_chat_bottom_publicity_education_layout, xc_id_chat_bottom_check_health_layout;
	private EmojiKeyboard emojiKeyboard;
	private ImageView emoji_icon;
	/**
	 * Called after each plus-icon toggle; it may stay null, and that is checked before the call.
	 */
	OnClickAddAction onClickAddAction;
	OnClickRecoderAction onClickRecoderAction;

	/**
	 * Created when the class loads, bound to that thread's Looper, and shared by every instance;
	 * all delayed panel toggles are posted here.
	 */
	public static Handler handler = new Handler();

	public XCChatBottomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XCChatBottomLayout(Context context) {
		super(context);
	}

	/**
	 * This is the constructor Android uses when the view is inflated from XML; it inflates the
	 * bar's layout into this FrameLayout and looks up the children, while the other two
	 * constructors leave the fields null until initWidgets is called.
	 */
	public XCChatBottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(
				R.layout.xc_l_view_bar_bottom_chat_new, this, true);

		initWidgets();

	}

	/**
	 * 初始化控件
	 */
	public void initWidgets() {
		xc_id_chat_bottom_edittext_input = (EditText) findViewById(R.id.xc_id_chat_bottom_edittext_input);
		xc_id_chat_right_send_button = (Button) findViewById(R.id.xc_id_chat_right_send_button);

		xc_d_chat_bottom_recoder_imageview = (ImageView) findViewById(R.id.xc_d_chat_bottom_recoder_imageview);
		xc_d_chat_bottom_album_imageview = (ImageView) findViewById(R.id.xc_d_chat_bottom_album_imageview);
		xc_d_chat_bottom_camera_imageview = (ImageView) findViewById(R.id.xc_d_chat_bottom_camera_imageview);
		xc_d_chat_bottom_recommand_imageview = (ImageView) findViewById(R.id.xc_d_chat_bottom_recommand_imageview);
		xc_d_chat_bottom_individuation_cost_imageview = (ImageView) findViewById(R.id.xc_d_chat_bottom_individuation_cost_imageview);
		xc_d_chat_bottom_add_imageview = (ImageView) findViewById(R.id.xc_d_chat_bottom_add_imageview);

		xc_id_chat_bottom_recoder_layout = (RelativeLayout) findViewById(R.id.xc_id_chat_bottom_recoder_layout);
		xc_id_chat_bottom_recoder_button = (XCRecordVoiceButtonPlus) findViewById(R.id.xc_id_chat_bottom_recoder_button);
		xc_id_chat_bottom_recoder_button_texthint = (TextView) findViewById(R.id.xc_id_chat_bottom_recoder_button_texthint);

		xc_id_chat_bottom_add_layout = (LinearLayout) findViewById(R.id.xc_id_chat_bottom_add_layout);

		xc_id_chat_bottom_outtime_layout = (LinearLayout) findViewById(R.id.xc_id_chat_bottom_outtime_layout); // 过期信息的总布局
		xc_id_chat_bottom_outtime_image = (ImageView) findViewById(R.id.xc_id_chat_bottom_outtime_image);
		xc_id_chat_bottom_outtime_textview = (TextView) findViewById(R.id.xc_id_chat_bottom_outtime_textview);

		xc_id_chat_bottom_reply_layout = (LinearLayout) findViewById(R.id.xc_id_chat_bottom_reply_layout);
		xc_id_chat_bottom_reply_imageview = (ImageView) findViewById(R.id.xc_id_chat_bottom_reply_imageview);
		xc_id_chat_bottom_reply_textview = (TextView) findViewById(R.id.xc_id_chat_bottom_reply_textview);

		xc_id_chat_bottom_publicity_education_layout = (LinearLayout) findViewById(R.id.xc_id_chat_bottom_publicity_education_layout);
		xc_id_chat_bottom_patient_info_image = (ImageView) findViewById(R.id.xc_id_chat_bottom_patient_info_image);
		xc_id_chat_bottom_check_health_layout = (LinearLayout) findViewById(R.id.xc_id_chat_bottom_check_health_layout);

		emoji_icon = (ImageView) findViewById(R.id.emoji_icon);
		emojiKeyboard = (EmojiKeyboard) findViewById(R.id.chat_emoji);

		// Every lookup above must finish before init(), because init dereferences the emoji
		// keyboard, input box, icons and check-health layout found here.
		init();

	}

	public EditText getXc_id_chat_bottom_edittext_input() {
		return xc_id_chat_bottom_edittext_input;
	}

	public Button getXc_id_chat_right_send_button() {
		return xc_id_chat_right_send_button;
	}

	public ImageView getXc_d_chat_bottom_recoder_imageview() {
		return xc_d_chat_bottom_recoder_imageview;
	}

	public ImageView getXc_d_chat_bottom_album_imageview() {
		return xc_d_chat_bottom_album_imageview;
	}

	public ImageView getXc_d_chat_bottom_camera_imageview() {
		return xc_d_chat_bottom_camera_imageview;
	}

	public ImageView getXc_d_chat_bottom_recommand_imageview() {
		return xc_d_chat_bottom_recommand_imageview;
	}

	public ImageView getc_d_chat_bottom_individuation_cost_imageview() {
		return xc_d_chat_bottom_individuation_cost_imageview;
	}

	public ImageView getXc_d_chat_bottom_add_imageview() {
		return xc_d_chat_bottom_add_imageview;
	}

	public RelativeLayout getXc_id_chat_bottom_recoder_layout() {
		return xc_id_chat_bottom_recoder_layout;
	}

	public XCRecordVoiceButtonPlus getXc_id_chat_bottom_recoder_button() {
		return xc_id_chat_bottom_recoder_button;
	}

	public TextView getXc_id_chat_bottom_recoder_button_texthint() {
		return xc_id_chat_bottom_recoder_button_texthint;
	}

	public LinearLayout getXc_id_chat_bottom_add_layout() {
		return xc_id_chat_bottom_add_layout;
	}

	public LinearLayout getXc_id_chat_bottom_outtime_layout() {
		return xc_id_chat_bottom_outtime_layout;
	}

	public LinearLayout getXc_id_chat_bottom_reply_layout() {
		return xc_id_chat_bottom_reply_layout;
	}

	public LinearLayout getXc_id_chat_bottom_publicity_education_layout() {
		return xc_id_chat_bottom_publicity_education_layout;
	}

	public ImageView getXc_id_chat_bottom_patient_info_image() {
		return xc_id_chat_bottom_patient_info_image;
	}

	public LinearLayout getXc_id_chat_bottom_check_health_layout() {
		return xc_id_chat_bottom_check_health_layout;
	}

	public EmojiKeyboard getEmojiKeyboard() {
		return emojiKeyboard;
	}

	public ImageView getEmoji_icon() {
		return emoji_icon;
	}

	// 点击小按钮形态中的录音按钮
	public void onSmallRecordButtonClick() {
		// Hides the plus-menu and emoji panels first, so at most the record panel can be open once
		// this method returns.
		UtilViewShow.setGone(false, this.getXc_id_chat_bottom_add_layout());
		UtilViewShow.setGone(false, this.getEmojiKeyboard());

		// Flips the record panel: false is passed while it is shown and true while it is not.
		if (this.getXc_id_chat_bottom_recoder_layout().isShown()) {
			UtilViewShow.setGone(false,
					this.getXc_id_chat_bottom_recoder_layout());
		} else {
			UtilViewShow.setGone(true,
					this.getXc_id_chat_bottom_recoder_layout());
		}

		// Visibility is read after the flip, so the record icon's selected state mirrors the
		// panel; e.g. a closed panel opens and the icon ends up selected.
		if (this.getXc_id_chat_bottom_recoder_layout().isShown()) {
			this.getXc_d_chat_bottom_recoder_imageview().setSelected(true);
		} else {
			this.getXc_d_chat_bottom_recoder_imageview().setSelected(false);
		}

		// The plus icon is cleared because its panel was just hidden.
		this.getXc_d_chat_bottom_add_imageview().setSelected(false);

	}

	// 点击小按钮形态中的加号按钮
	private void onSmallAddButtonClick() {
		// Same pattern as the record toggle, with the roles of the record and plus-menu panels
		// swapped.
		UtilViewShow.setGone(false, this.getXc_id_chat_bottom_recoder_layout());
		UtilViewShow.setGone(false, this.getEmojiKeyboard());

		if (this.getXc_id_chat_bottom_add_layout().isShown()) {
			UtilViewShow.setGone(false, this.getXc_id_chat_bottom_add_layout());
		} else {
			UtilViewShow.setGone(true, this.getXc_id_chat_bottom_add_layout());
		}

		if (this.getXc_id_chat_bottom_add_layout().isShown()) {
			this.getXc_d_chat_bottom_add_imageview().setSelected(true);
		} else {
			this.getXc_d_chat_bottom_add_imageview().setSelected(false);
		}

		this.getXc_d_chat_bottom_recoder_imageview().setSelected(false);
	}

	// 点击表情按钮
	private void onSmallEmojiButtonClick() {
		// The emoji toggle hides the other two panels and clears both of their icons, but it
		// leaves the emoji icon's own selected state untouched.
		UtilViewShow.setGone(false, this.getXc_id_chat_bottom_recoder_layout());
		UtilViewShow.setGone(false, this.getXc_id_chat_bottom_add_layout());

		if (this.getEmojiKeyboard().isShown()) {
			UtilViewShow.setGone(false, this.getEmojiKeyboard());
		} else {
			UtilViewShow.setGone(true, this.getEmojiKeyboard());
		}

		this.getXc_d_chat_bottom_add_imageview().setSelected(false);
		this.getXc_d_chat_bottom_recoder_imageview().setSelected(false);
	}

	private void init() {
		// Links the emoji keyboard to this input box.
		emojiKeyboard.bindEditText(this.getXc_id_chat_bottom_edittext_input());
		this.getXc_id_chat_bottom_edittext_input().addTextChangedListener(
				new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
						// Runs on every edit. Blank text gives the no-text background with gray
						// 999999 text, and anything else gives the orange background with white
						// text, so the button's look tracks whether there is something to send.
						if (UtilString.isBlank(s.toString())) {
							XCChatBottomLayout.this
									.getXc_id_chat_right_send_button()
									.setBackgroundResource(
											R.drawable.xc_dd_send_bg_notext);
							XCChatBottomLayout.this
									.getXc_id_chat_right_send_button()
									.setTextColor(
											XCChatBottomLayout.this
													.getResources()
													.getColor(
															R.color.c_gray_999999));
						} else {
							XCChatBottomLayout.this
									.getXc_id_chat_right_send_button()
									.setBackgroundResource(
											R.drawable.xc_dd_bg_orange_5);
							XCChatBottomLayout.this
									.getXc_id_chat_right_send_button()
									.setTextColor(
											XCChatBottomLayout.this
													.getResources()
													.getColor(
															R.color.c_white_ffffff));
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

		getXc_d_chat_bottom_add_imageview().setOnClickListener(
				new OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						// Reports the click to the GrowingIO agent before the bar's own handling.
						VdsAgent.onClick(this, v);
						// Hides the soft keyboard and marks the plus icon selected at once. The
						// real toggle waits 200 ms, after which onSmallAddButtonClick resets the
						// icon from the panel's actual state, so closing an open panel briefly
						// shows the icon selected.
						UtilInputMethod.hiddenInputMethod(getContext());
						XCChatBottomLayout.this
								.getXc_d_chat_bottom_add_imageview()
								.setSelected(true);
						// The host callback fires after the toggle on both opening and closing, so
						// it can read the panel's new visibility.
						XCChatBottomLayout.handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								onSmallAddButtonClick();
								if (onClickAddAction != null) {
									onClickAddAction.onClickAddAction();
								}
							}
						}, 200);
					}
				});
		getEmoji_icon().setOnClickListener(new OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				UtilInputMethod.hiddenInputMethod(getContext());
				// The emoji path toggles immediately, without the 200 ms delay used by the plus
				// and record paths.
				onSmallEmojiButtonClick();
			}
		});

		// The check-health entry's visibility follows UtilSP.isExamine() read once at setup; later
		// changes to that flag are not picked up here.
		UtilViewShow.setGone(UtilSP.isExamine(),
				this.xc_id_chat_bottom_check_health_layout);
	}

	/**
	 * 录音
	 */
	public void bottomRecoder() {
		// Public record entry point that mirrors the plus-icon handler: it hides the keyboard,
		// selects the record icon now and toggles the panel 200 ms later on the shared handler,
		// but fires no callback.
		UtilInputMethod.hiddenInputMethod(getContext());
		XCChatBottomLayout.this.getXc_d_chat_bottom_recoder_imageview()
				.setSelected(true);
		XCChatBottomLayout.handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onSmallRecordButtonClick();
			}
		}, 200);
	}

	/**
	 * @param onClickAddAction
	 *            the onClickAddAction to set
	 */
	public void setOnClickAddAction(OnClickAddAction onClickAddAction) {
		// Replaces any earlier listener; null is allowed and simply stops notifications.
		this.onClickAddAction = onClickAddAction;
	}

	/**
	 * @param onClickRecoderAction
	 *            the onClickRecoderAction to set
	 */
	public void setOnClickRecoderAction(OnClickRecoderAction onClickRecoderAction) {
		this.onClickRecoderAction = onClickRecoderAction;
	}

	/**
	 * Host hook run after each plus-menu toggle, whether the panel opened or closed.
	 */
	public static interface OnClickAddAction {
		public void onClickAddAction();
	}

	public static interface OnClickRecoderAction {
		public void onClickRecoderAction();
	}

}
