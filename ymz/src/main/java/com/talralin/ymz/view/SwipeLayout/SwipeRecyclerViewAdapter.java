/*
 * Binds a list of chat sessions to RecyclerView rows, with a header view at position 0 and one
 * swipeable row per JS_ChatListModel after it. Each data row is a HorizontalScrollView whose
 * container holds a content view sized to the viewport, followed by an action view with pin,
 * do-not-disturb and delete buttons, so scrolling sideways reveals the actions. onBindViewHolder
 * picks the avatar, title, unread badge and preview by the numeric sender code, and setLastMsg
 * chooses the preview from draft, summary and message type. Every content and button click is
 * passed, with the row's model, to the HomeChatListActionProcess given through
 * setHomeChatListActionProcess.
 */
package com.talralin.ymz.view.SwipeLayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlefen.util.EmojiSpanUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.maintab.JS_HomeFragment;
import com.talralin.ymz.util.RoughDraftUtils;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilScreen;
import com.talralin.ymz.util.bi.BiUtil;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.view.XCRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SwipeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<JS_ChatListModel> dataList;
    /**
     * Width in pixels of each row's content view; zero or less makes onBindViewHolder use the full
     * screen width instead.
     */
    private int _contentWidth = 0;
    /**
     * Width applied to each row's HorizontalScrollView only when positive; otherwise the inflated
     * layout width is kept.
     */
    private int _itemWidth = 0;
    /**
     * Receives every row click; the listeners call it with no null check, so it must be set before
     * the user taps a row.
     */
    public HomeChatListActionProcess homeChatListActionProcess;
    /**
     * Header shown at position 0. getItemCount counts it only when non-null, but getItemViewType
     * always reports position 0 as the header type, so it must be set before rows are bound.
     */
    private View headView;

    /**
     * Keeps the caller's list reference as given rather than a copy, so later changes to that list
     * show on the next bind.
     */
    public SwipeRecyclerViewAdapter(Context context, int contentWidth, int itemWidth, List<JS_ChatListModel> datas) {
        this.context = context;
        _contentWidth = contentWidth;
        _itemWidth = itemWidth;
        this.dataList = datas;

    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void update(ArrayList<JS_ChatListModel> datas) {
        // Only swaps the reference; the RecyclerView redraws after the caller notifies the adapter
        // of the change.
        dataList = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, type 1; data rows get the default type from super,
        // which onCreateViewHolder handles in its else branch.
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        if (viewType == 1) {
            result = new HeadHolder(headView);
        } else {
            // Each data row is built from three layouts: the swipe shell holding the scroll view
            // and container, then the content and action views appended in that order, so index 0
            // of the container is the content view that onBindViewHolder resizes.
            View demo = LayoutInflater.from(context).inflate(R.layout.home_item_swipe, parent, false);
            View democ = LayoutInflater.from(context).inflate(R.layout.js_item_content_chat_list, parent, false);
            View demoa = LayoutInflater.from(context).inflate(R.layout.js_item_action_chat_list, parent, false);
            //将content view和action view 添加到item容器中
            LinearLayout item_view_container = (LinearLayout) demo.findViewById(R.id.item_view_container);
            item_view_container.addView(democ);
            item_view_container.addView(demoa);

            // The swipe touch listener is attached once per created row, not on each bind.
            demo.setOnTouchListener(new HomeSwipeOnTouchListener());
            result = new ViewHolder(demo);

        }
        return result;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The header row carries no data and its holder is a HeadHolder, so the ViewHolder cast
        // below must not run for it.
        if (position == 0) {
            return;
        }

        //将viewHolder转换为ViewHolder
        final ViewHolder holder = (ViewHolder) viewHolder;

        //设置HorizontalScrollView滚动到起点
        holder.hSView.scrollTo(0, 0);
        // The scroll position is reset above because a recycled row may have been left swiped
        // open.
        if (_itemWidth > 0) {
            ViewGroup.LayoutParams lp = holder.hSView.getLayoutParams();
            lp.width = _itemWidth;
        }


        // The content view is made as wide as the viewport so the action view beside it stays
        // hidden until the row is scrolled; e.g. with contentWidth 0 on a 1080 px screen the
        // content is 1080 px wide.
        ViewGroup.LayoutParams lpContent = holder.viewContainer.getChildAt(0).getLayoutParams();
        if (_contentWidth > 0) {
            lpContent.width = _contentWidth;
        } else {
            lpContent.width = UtilScreen.getScreenWidthPx(context);
        }

        //设置数据集的文字
        final JS_ChatListModel bean = dataList.get(position - 1);

        // dataList is read at position - 1 because the header takes position 0, e.g. position 3
        // binds dataList.get(2). Only the last adapter position, getItemCount() - 1, hides the
        // divider.
        if (position == getItemCount() - 1) {
            holder.v_bottom_line.setVisibility(View.GONE);
        } else {
            holder.v_bottom_line.setVisibility(View.VISIBLE);
        }
        // A top sort time of "0" gives the pressable selector background and any other value the
        // plain gray one; the same test picks the pin button's label below.
        if ("0".equals(bean.getTopSortTime())) {
            holder.rel_contentLayout.setBackgroundResource(R.drawable.js_dd_selector_img_gray_eeeeee);
        } else {
            holder.rel_contentLayout.setBackgroundResource(R.drawable.js_dd_bg_gray_eeeeee);
        }
        // A consult-room session takes precedence for the tag; otherwise pay types "1" or "2" show
        // the paid tag, and any other value hides it.
        if (bean.getChatSession() != null && bean.getChatSession().isConsultRoom()) {
            holder.iv_payAmount.setVisibility(View.VISIBLE);
            holder.iv_payAmount.setText("线上诊室");
        } else if ("1".equals(bean.getUserPatient().getConsultPayType())||"2".equals(bean.getUserPatient().getConsultPayType())) {
            holder.iv_payAmount.setVisibility(View.VISIBLE);
            holder.iv_payAmount.setText("付费");
        } else {
            holder.iv_payAmount.setVisibility(View.GONE);
        }

        // A non-numeric sender becomes -10, which matches none of the sender branches below, while
        // the no-disturb button still falls to the last else and is shown.
        int sender_int = getSenderForIntType(bean.getSender());
        /* 用户  */
        if (1 == sender_int || 0 == sender_int) {
            // Codes 0 and 1 use the patient's avatar, display name, draft-aware preview, shield
            // icon and life-cycle icon; the other branches hide the life-cycle icon with
            // INVISIBLE, which keeps its space in the layout.
            XCApplication.base_imageloader.displayImage(bean.getUserPatient().getPatientImgHead(), holder.iv_headImage,
                    XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.xc_d_chat_patient_default));
            holder.iv_headImage.setBackgroundResource(R.color.c_trans);
            setNoReadNumber(holder.tv_noReadNumber, bean);
            holder.tv_patientName.setText(bean.getUserPatient().getPatientDisplayName());
            setLastMsg(holder, bean);
            holder.tv_chatStartTime.setText(UtilDate.convertTimeToFormat(UtilString.toLong(bean.getMsgTime())));
            setIsShield(holder.iv_chatTroubleFree, bean);
            setLifeCycle(holder.iv_lifeCycle, bean);
           /*  账户消息  */
        } else if (2 == sender_int) {
            // For code 2 the loader's default image and the background are both the notification
            // icon, and the raw message text is shown without the draft and type logic of
            // setLastMsg.
            XCApplication.base_imageloader.displayImage(bean.getUserPatient().getPatientImgHead(), holder.iv_headImage,
                    XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.js_d_icon_ymz_notification));
            holder.iv_headImage.setBackgroundResource(R.mipmap.js_d_icon_ymz_notification);
            setNoReadNumber(holder.tv_noReadNumber, bean);
            holder.tv_patientName.setText(bean.getUserPatient().getPatientName());
            holder.tv_lastChatMsg.setText(bean.getMessageText());
            holder.tv_lastChatMsg.setVisibility(View.VISIBLE);
            holder.tv_chatStartTime.setText(UtilDate.convertTimeToFormat(UtilString.toLong(bean.getMsgTime())));
            setIsShield(holder.iv_chatTroubleFree, bean);
            holder.iv_lifeCycle.setVisibility(View.INVISIBLE);
              /*  系统消息  */
        } else if (3 == sender_int) {
            // Code 3 shows a fixed title instead of the patient name, together with the raw
            // message text.
            XCApplication.base_imageloader.displayImage(bean.getUserPatient().getPatientImgHead(), holder.iv_headImage,
                    XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.js_d_icon_account_msg));
            holder.iv_headImage.setBackgroundResource(R.mipmap.js_d_icon_account_msg);
            setNoReadNumber(holder.tv_noReadNumber, bean);
            holder.tv_patientName.setText("系统通知");
            holder.tv_lastChatMsg.setText(bean.getMessageText());
            holder.tv_lastChatMsg.setVisibility(View.VISIBLE);
            holder.tv_chatStartTime.setText(UtilDate.convertTimeToFormat(UtilString.toLong(bean.getMsgTime())));
            setIsShield(holder.iv_chatTroubleFree, bean);
            holder.iv_lifeCycle.setVisibility(View.INVISIBLE);
        }
        /*  医生助手消息  */
        else if (6 == sender_int || 7 == sender_int) {
            // Codes 6 and 7 take their unread count from shared preferences rather than from the
            // model.
            XCApplication.base_imageloader.displayImage(bean.getUserPatient().getPatientImgHead(), holder.iv_headImage,
                    XCImageLoaderHelper.getDisplayImageOptions2(R.drawable.doctor_asstant_head));
            holder.tv_noReadNumber.setVisibility(View.INVISIBLE);
            // 0 hides the badge, 1 to 99 shows the number, and any other value, negatives
            // included, shows an ellipsis instead of "99+".
            int unReadNum = UtilSP.getDoctorAsstantNum();
            if (unReadNum == 0) {
                holder.tv_noReadNumber.setVisibility(View.GONE);
            } else if (unReadNum > 0 && unReadNum < 100) {
                holder.tv_noReadNumber.setVisibility(View.VISIBLE);
                holder.tv_noReadNumber.setText("" + unReadNum);
            } else {
                holder.tv_noReadNumber.setVisibility(View.VISIBLE);
                holder.tv_noReadNumber.setText("…");
            }

            holder.tv_patientName.setText("医生助手");
            String msg = bean.getMessageText();
            // Newlines are stripped and written back into the model, so the change stays in the
            // shared list and is what setLastMsg reads next; getMessageText must be non-null here.
            msg = msg.replaceAll("\\n", "");
            bean.setMessageText(msg);
            setLastMsg(holder, bean);
            holder.tv_chatStartTime.setText(UtilDate.convertTimeToFormat(UtilString.toLong(bean.getMsgTime())));
            setIsShield(holder.iv_chatTroubleFree, bean);
            holder.iv_lifeCycle.setVisibility(View.INVISIBLE);
        }


        // 首页消息列表条目选中监听
        holder.rel_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before the click is handled.
                VdsAgent.onClick(this, view);
                // The listener captures this bind's bean, and each rebind of a recycled row sets a
                // new listener, so clicks report the row's current model.
                homeChatListActionProcess.contentLayoutActionProcess(view, bean);
            }
        });
        /* 置顶/取消置顶   */
        if (!"0".equals(bean.getTopSortTime())) {
            holder.tv_topBtn.setText("取消置顶");
        } else {
            holder.tv_topBtn.setText("置顶");
        }

        // Shield "0" gives the plain label; any other value, null included, gives the two-line
        // cancel label.
        String tempIsShied = bean.getUserPatient().getIsShield();
        if ("0".equals(tempIsShied)) {
            holder.tv_noDisturbingBtn.setText("免打扰");
        } else {
            holder.tv_noDisturbingBtn.setText("取消\n免打扰");
        }

        // The do-not-disturb button is shown for codes 0 and 1 and for unknown or unparsed codes,
        // and hidden for 2, 3, 6 and 7.
        if (1 == sender_int || 0 == sender_int) {
            holder.tv_noDisturbingBtn.setVisibility(View.VISIBLE);
        } else if (2 == sender_int || 3 == sender_int || 6 == sender_int || 7 == sender_int) {
            holder.tv_noDisturbingBtn.setVisibility(View.GONE);
        } else {
            holder.tv_noDisturbingBtn.setVisibility(View.VISIBLE);
        }
        holder.tv_topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Records an analytics event for the pin tap before passing the click on.
                BiUtil.saveBiInfo(JS_HomeFragment.class, "2", "128", "tv_topBtn", "", false);
                homeChatListActionProcess.topBtnActionProcess(view, bean);
            }
        });

        holder.tv_noDisturbingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                homeChatListActionProcess.noDisturbingBtnActionProcess(view, bean);
            }
        });


        holder.tv_deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                homeChatListActionProcess.deleteBtnActionProcess(view, bean);
            }
        });
    }

    /**
     * Returns -10 on null or non-numeric input; e.g. "7" gives 7 and "abc" gives -10.
     */
    private int getSenderForIntType(String sender) {

        int int_sender = -10;
        try {
            int_sender = Integer.valueOf(sender);
        } catch (Exception e) {
        }
        return int_sender;
    }

    /**
     * The preview is chosen in this order: an unsent draft for the patient, shown after a red HTML
     * prefix; else a bracketed summary; else a text picked by msgType, where a non-numeric msgType
     * counts as 1.
     */
    private void setLastMsg(ViewHolder contentViewHolder, JS_ChatListModel bean) {
        String roughtDraft = RoughDraftUtils.getRoughtDraftByPatientId(bean.getUserPatient().getPatientId());
        if (!TextUtils.isEmpty(roughtDraft)) {
            contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml("<font color= '#e2231a'>[草稿]</font> " + roughtDraft));
            contentViewHolder.tv_lastChatMsg.setVisibility(View.VISIBLE);
        } else {
            /* 显示小结 summary */
            if (!TextUtils.isEmpty(bean.getSummary())) {
                contentViewHolder.tv_lastChatMsg.setText("[" + bean.getSummary() + "]");
                contentViewHolder.tv_lastChatMsg.setVisibility(View.VISIBLE);
            } else {
                int flag = 0;
                try {
                    flag = Integer.valueOf(bean.getMsgType());
                } catch (Exception e) {
                    e.getStackTrace();
                    flag = 1;
                }

                // The view is made visible first, so only the empty-text cases below need to hide
                // it again.
                contentViewHolder.tv_lastChatMsg.setVisibility(View.VISIBLE);

                switch (flag) {
                    case 1://文字消息
                        if (TextUtils.isEmpty(bean.getMessageText())) {
                            contentViewHolder.tv_lastChatMsg.setText("");
                            contentViewHolder.tv_lastChatMsg.setVisibility(View.INVISIBLE);
                        } else {
                            contentViewHolder.tv_lastChatMsg.setText(EmojiSpanUtils.getPatternEmojiMean(bean.getMessageText()));
                        }
                        break;
                    case 2://图片消息
                        contentViewHolder.tv_lastChatMsg.setText("[图片消息]");
                        break;
                    case 4://语音消息
                        contentViewHolder.tv_lastChatMsg.setText("[语音消息]");
                        break;
                    case 8://小视频
                        contentViewHolder.tv_lastChatMsg.setText("[小视频]");
                        break;
                    case 16://药品信息
                        contentViewHolder.tv_lastChatMsg.setText("[药品信息]");
                        break;
                    case 32:
                        if (TextUtils.isEmpty(bean.getMessageText())) {
                            contentViewHolder.tv_lastChatMsg.setText("");
                            contentViewHolder.tv_lastChatMsg.setVisibility(View.INVISIBLE);
                        } else {
                            contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml(bean.getMessageText()));
                        }
                        break;
                    case 64:
                        contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml(bean.getMessageText()));
                        break;
                    case 512://疗效随访
                        // For this type the sender string "0" or "1" picks one of two labels; any
                        // other sender gives empty brackets.
                        if ("0".equals(bean.getSender())) {
                            contentViewHolder.tv_lastChatMsg.setText("[疗效随访]");
                        } else if ("1".equals(bean.getSender())) {
                            contentViewHolder.tv_lastChatMsg.setText("[疗效随访反馈]");
                        } else {
                            contentViewHolder.tv_lastChatMsg.setText("[]");
                        }
                        break;
                    case 1024://发起付费咨询
                        contentViewHolder.tv_lastChatMsg.setText("[患者发起付费咨询]");
                        break;
                    case 2048: //宣教
                        contentViewHolder.tv_lastChatMsg.setText("[宣教]");
                        break;
                    case 4096://已推荐个性化服务付费
                        contentViewHolder.tv_lastChatMsg.setText("[已推荐个性化服务付费]");
                        break;
                    case 8192://量表
                        contentViewHolder.tv_lastChatMsg.setText("[量表]");
                        break;
                    case 10001://检查信息
                        contentViewHolder.tv_lastChatMsg.setText("[检查信息]");
                        break;
                    case 10002:
                        // Types 10002 to 10004 all render the medicine record's text as HTML.
                        contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml(bean.getChatModelMedicineRecord().getText()));
                        break;
                    case 10003:
                        contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml(bean.getChatModelMedicineRecord().getText()));
                        break;
                    case 10004:
                        contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml(bean.getChatModelMedicineRecord().getText()));
                        break;
                    case 10005://病历
                        // A blank recommend id picks the plain record label, otherwise the
                        // prescription label.
                        if (UtilString.isBlank(bean.getRecommandId())) {
                            contentViewHolder.tv_lastChatMsg.setText("[病历]");
                        } else {
                            contentViewHolder.tv_lastChatMsg.setText("[病历处方]");
                        }
                        break;
                    case 10006://新版量表
                        // The scale title is gray when the unread count string is exactly "0", and
                        // red for any other value.
                        if ("0".equals(bean.getUnReadMessageNum())) {
                            contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml("<font color= '#7b7b7b'>" + "填写了[" + bean.getChatModelScaleNew().getTitle() + "]" + "</font>"));
                        } else {
                            contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml("<font color= '#FF0000'>" + "填写了[" + bean.getChatModelScaleNew().getTitle() + "]" + "</font>"));
                        }
                        break;
                    case 10007://检查报告
                        contentViewHolder.tv_lastChatMsg.setText(Html.fromHtml("<font color= '#444444'>" + "[检查报告]" + "</font>" + bean.getChatModelMedicineRecord().getText()));
                        break;

                    case 10008: //患者病历
                        contentViewHolder.tv_lastChatMsg.setText("[患者病历]");
                        break;
                    default:
                        // Any type not listed, including 0 from a "0" msgType, shows the prompt to
                        // update the app.
                        contentViewHolder.tv_lastChatMsg.setText("当前版本暂不支持查看此类消息，请更新APP至最新版本查看!");
                        break;
                }
            }
        }
    }

    private void setLifeCycle(ImageView iv_lifeCycle, JS_ChatListModel bean) {
        // Life cycle "1" hides the icon; any other value, null included, shows it.
        if ("1".equals(bean.getSessionLifeCycle())) {
            iv_lifeCycle.setVisibility(View.GONE);
        } else {
            iv_lifeCycle.setVisibility(View.VISIBLE);
        }
    }

    private void setIsShield(ImageView iv_chatTroubleFree, JS_ChatListModel bean) {
        // Shield "0" hides the icon; any other value shows it.
        if ("0".equals(bean.getUserPatient().getIsShield())) {
            iv_chatTroubleFree.setVisibility(View.GONE);
        } else {
            iv_chatTroubleFree.setVisibility(View.VISIBLE);
        }
    }

    private void setNoReadNumber(TextView tv_noReadNumber, JS_ChatListModel bean) {
        String unReadMessageNum = bean.getUnReadMessageNum();
        // The count string must parse as a long. 0 hides the badge, 1 to 99 shows the original
        // string, and 100 or more or a negative shows "99+"; e.g. "250" shows "99+".
        long long_unReadMessageNum = Long.valueOf(unReadMessageNum);
        if (0 == long_unReadMessageNum) {
            tv_noReadNumber.setVisibility(View.GONE);
        } else if (long_unReadMessageNum > 0 && long_unReadMessageNum < 100) {
            tv_noReadNumber.setVisibility(View.VISIBLE);
            tv_noReadNumber.setText(unReadMessageNum);
        } else {
            tv_noReadNumber.setVisibility(View.VISIBLE);
            tv_noReadNumber.setText("99+");
        }
    }

    @Override
    public int getItemCount() {
        // The header counts only when set, e.g. 5 sessions plus a header give 6; with no list the
        // count is just the header's 0 or 1.
        int headNum = 0;
        if (headView != null) {
            headNum = 1;
        }
        if (dataList != null) {
            return dataList.size() + headNum;
        }
        return headNum;
    }

    /**
     * Stores the view used for position 0; the caller supplies a ready view, since nothing is
     * inflated here.
     */
    public void addHeadView(View view) {
        headView = view;
    }

    /**
     * Holder for the header row; nothing is bound to it.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches every view a data row binds, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        //容器
        public HorizontalScrollView hSView;
        public LinearLayout viewContainer;
        private RelativeLayout rel_contentLayout;
        // 内容View
        private XCRoundedImageView iv_headImage;//头像
        private TextView tv_noReadNumber;//未读消息数量
        private TextView tv_patientName;//病人名字
        private TextView tv_lastChatMsg;//先如果有草稿显示草稿，后续其他消息
        private TextView tv_chatStartTime;//消息时间
        private ImageView iv_chatTroubleFree;//是否免打扰
        private ImageView iv_lifeCycle;//在线/离线
        private View v_bottom_line; //底部分割线
        private TextView iv_payAmount;//付费标签

        // 动作View
        private TextView tv_topBtn;
        private TextView tv_noDisturbingBtn;
        private TextView tv_deleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // The scroll view and container come from the swipe shell; the other views come from
            // the content and action layouts added into it.
            hSView = (HorizontalScrollView) itemView.findViewById(R.id.hsv);
            viewContainer = (LinearLayout) itemView.findViewById(R.id.item_view_container);

            //内容View
            rel_contentLayout = (RelativeLayout) itemView.findViewById(R.id.rel_contentLayout);
            iv_headImage = (XCRoundedImageView) itemView
                    .findViewById(R.id.iv_headImage);
            tv_noReadNumber = (TextView) itemView
                    .findViewById(R.id.tv_noReadNumber);
            tv_patientName = (TextView) itemView
                    .findViewById(R.id.tv_patientName);
            tv_lastChatMsg = (TextView) itemView
                    .findViewById(R.id.tv_lastChatMsg);
            tv_chatStartTime = (TextView) itemView
                    .findViewById(R.id.tv_chatStartTime);
            iv_chatTroubleFree = (ImageView) itemView
                    .findViewById(R.id.iv_chatTroubleFree);
            iv_lifeCycle = (ImageView) itemView.findViewById(R.id.iv_lifeCycle);
            v_bottom_line = itemView.findViewById(R.id.v_bottom_line);
            iv_payAmount = (TextView) itemView.findViewById(R.id.iv_payAmount);

            //动作View
            tv_topBtn = (TextView) itemView.findViewById(R.id.tv_topBtn);
            tv_noDisturbingBtn = (TextView) itemView.findViewById(R.id.tv_noDisturbingBtn);
            tv_deleteBtn = (TextView) itemView.findViewById(R.id.tv_deleteBtn);
            // Stores the holder on the row view so code holding only that view can get back to its
            // fields.
            itemView.setTag(this);
        }
    }

    /**
     * 会话列表中每个item的动作内容处理
     */
    public interface HomeChatListActionProcess {
        /**
         * 对会话列表中每个item的内容布局的动作处理
         *
         * @param view
         * @param message
         */
        public void contentLayoutActionProcess(View view, JS_ChatListModel message);

        /**
         * 对会话列表中每个item的动作布局中的'置顶'按钮的动作处理
         *
         * @param view
         * @param message
         */
        public void topBtnActionProcess(View view, JS_ChatListModel message);

        /**
         * 对会话列表中每个item的动作布局中的'免打扰'按钮的动作处理
         *
         * @param view
         * @param message
         */
        public void noDisturbingBtnActionProcess(View view, JS_ChatListModel message);

        /**
         * 对会话列表中每个item的动作布局中的'删除'按钮的动作处理
         *
         * @param view
         * @param message
         */
        public void deleteBtnActionProcess(View view, JS_ChatListModel message);
    }

    /**
     * Must be called before any row is clicked, because every listener calls this field directly.
     */
    public void setHomeChatListActionProcess(HomeChatListActionProcess homeChatListActionProcess) {
        this.homeChatListActionProcess = homeChatListActionProcess;
    }
}
