/*
 * Binds one history message per row. Each bind decides whether to show the time from the gap to
 * the next, older entry, aligns the row by sender, clears the recycled content area and fills it
 * according to the message type. ViewHolder doubles as the group a custom card is added to, so
 * CustomMessageDraw draws straight into the row. images() and imageUrl gather the pictures that a
 * tap on an image opens.
 */
package com.zenrilix.doctorapp.im.history.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lqr.audio.AudioPlayManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.ImageInfo;
import com.zenrilix.common.storage.UserDao;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.MsgTypeEnum;
import com.zenrilix.doctorapp.im.helper.CustomMessageDraw;
import com.zenrilix.doctorapp.network.bean.resp.HistoryMessageData;
import com.zenrilix.doctorapp.view.PhotoViewPagerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the chat history, newest first (the list is laid out bottom-up): the doctor's own
 * messages on the right, the other party's on the left, each with its time when five minutes or more
 * lie between it and the older one. Text is shown as it is, a custom message as its card (drawn by
 * CustomMessageDraw, the other party being the card's patient), an image as a picture that opens the
 * history's pictures in PhotoViewPagerDialog, a voice message as its length, played on a tap.
 */
public class HistoryNewAdapter extends RecyclerView.Adapter<HistoryNewAdapter.ViewHolder> {
    /**
     * Five minutes in milliseconds, the unit of the messages' getTime.
     */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    private final Context context;
    private final List<HistoryMessageData.MessageListBean> list;
    private final Activity activity;

    public HistoryNewAdapter(Context context, List<HistoryMessageData.MessageListBean> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryMessageData.MessageListBean bean = list.get(position);
        // The list is newest first, so position + 1 is the older neighbour; the last row, the
        // oldest, has none and always shows its time.
        boolean older = position + 1 < list.size();
        // Example: a message at 10:07 following one at 10:01 is 6 minutes later and shows its
        // time; following one at 10:03 it is 4 minutes later and the time is hidden.
        boolean showTime = !older || bean.getTime() - list.get(position + 1).getTime() >= TIME_GAP;
        holder.tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The text is set even when hidden; the fixed pattern and locale give the same format on
        // every device.
        holder.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getTime())));

        boolean self = TextUtils.equals(bean.getFromAccount(), UserDao.getLoginUserId());
        holder.llRow.setGravity(self ? Gravity.END : Gravity.START);
        // Rows are recycled, so the content, width and click listener left by an earlier message
        // are reset before this one is drawn.
        holder.flContent.removeAllViews();
        holder.flContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.flContent.setOnClickListener(null);
        HistoryMessageData.Payload payload = bean.getPayload();
        // A message with no payload shows the unknown-message text and nothing else.
        if (payload == null) {
            holder.addMessageContentView(bubble(context.getString(R.string.history_msg_unknown), self));
            return;
        }
        int type = bean.getType();
        if (type == MsgTypeEnum.TEXT.value()) {
            holder.addMessageContentView(bubble(payload.getText(), self));
        } else if (type == MsgTypeEnum.CUSTOM.value()) {
            // a card takes the width of a chat card, as the chat draws it
            holder.flContent.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.history_card_width);
            // The patient is whichever party is not the doctor: the receiver of the doctor's own
            // message, otherwise its sender.
            String patientId = self ? bean.getToAccount() : bean.getFromAccount();
            // CustomMessageDraw returns false when it cannot draw the payload as a card. The row
            // then shows the message's description, or a generic label when that is empty.
            if (!CustomMessageDraw.onDraw(activity, holder, payload.getData(), patientId)) {
                holder.addMessageContentView(bubble(TextUtils.isEmpty(payload.getDesc())
                        ? context.getString(R.string.history_msg_custom) : payload.getDesc(), self));
            }
        } else if (type == MsgTypeEnum.IMAGE.value()) {
            String url = imageUrl(payload);
            ImageView image = new ImageView(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.history_image_size);
            image.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(R.drawable.history_image_placeholder);
            // The row loads the thumbnail when there is one and the full picture otherwise; the
            // dialog always gets the full picture.
            Glide.with(context).load(TextUtils.isEmpty(payload.getThumbUrl()) ? url : payload.getThumbUrl()).into(image);
            // The picture list is built at the moment of the tap, from the adapter's list as it is
            // then, and this message's address is passed along with it.
            image.setOnClickListener(v -> new PhotoViewPagerDialog(activity, images(), url).show());
            holder.addMessageContentView(image);
        } else if (type == MsgTypeEnum.SOUND.value()) {
            // The bubble text is the string resource formatted with the message's length in
            // seconds.
            TextView voice = bubble(context.getString(R.string.history_msg_sound, payload.getSecond()), self);
            voice.setOnClickListener(v -> {
                // A tap on a voice message without an audio address does nothing.
                if (!TextUtils.isEmpty(payload.getSound())) {
                    AudioPlayManager.getInstance().startPlay(context, Uri.parse(payload.getSound()), null);
                }
            });
            holder.addMessageContentView(voice);
        } else if (type == MsgTypeEnum.VIDEO.value()) {
            holder.addMessageContentView(bubble(context.getString(R.string.history_msg_video), self));
        } else if (type == MsgTypeEnum.FILE.value()) {
            holder.addMessageContentView(bubble(context.getString(R.string.history_msg_file), self));
        } else {
            holder.addMessageContentView(bubble(context.getString(R.string.history_msg_unknown), self));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private TextView bubble(String text, boolean self) {
        // Inflated without a parent, so the layout root's size attributes are not applied; the
        // content FrameLayout supplies layout parameters when the bubble is added.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_history_text, null, false);
        view.setBackgroundResource(self ? R.drawable.history_bubble_self : R.drawable.history_bubble_other);
        view.setText(text);
        return view;
    }

    /** The picture of an image message: its first image's address, else the message's. */
    private static String imageUrl(HistoryMessageData.MsgContent payload) {
        List<ImageInfo> infos = payload.getImageInfoArray();
        // Falls back to the message's own address when the list is null or empty, its first entry
        // is null, or that entry has no address.
        if (infos != null && !infos.isEmpty() && infos.get(0) != null && !TextUtils.isEmpty(infos.get(0).getImageUrl())) {
            return infos.get(0).getImageUrl();
        }
        return payload.getUrl();
    }

    /** The pictures of the history's image messages, oldest first. */
    private List<ImageInfo> images() {
        List<ImageInfo> images = new ArrayList<>();
        // Walks back from the end of the newest-first list, so the pictures come out oldest first;
        // an image message without a payload is skipped.
        for (int i = list.size() - 1; i >= 0; i--) {
            HistoryMessageData.MessageListBean bean = list.get(i);
            if (bean.getType() == MsgTypeEnum.IMAGE.value() && bean.getPayload() != null) {
                ImageInfo info = new ImageInfo();
                info.setImageUrl(imageUrl(bean.getPayload()));
                images.add(info);
            }
        }
        return images;
    }

    /** A row: the time, and the content area the message is drawn into (as a custom card's parent). */
    static class ViewHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final TextView tvTime;
        final LinearLayout llRow;
        final FrameLayout flContent;

        ViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            llRow = view.findViewById(R.id.ll_row);
            flContent = view.findViewById(R.id.fl_content);
        }

        @Override
        public void addMessageContentView(View view) {
            flContent.addView(view);
        }
    }
}
