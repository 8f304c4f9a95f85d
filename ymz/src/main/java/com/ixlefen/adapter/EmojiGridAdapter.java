/*
 * Supplies the cells of one emoji grid page: each position maps to an EmojiItem from the list
 * passed in, and getView turns that item into a square ImageView showing its drawable.
 */
package com.ixlefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlefen.model.EmojiItem;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {

    private Context context;
    private List<EmojiItem> smileItemList = new ArrayList<>();

    private int emojiSize;

    public EmojiGridAdapter(Context context, List<EmojiItem> smileItemList, int emojiSize) {
        this.smileItemList = smileItemList;
        this.context = context;
        this.emojiSize = emojiSize;
    }

    @Override
    public int getCount() {
        return smileItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return smileItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new ImageView is built on every call and convertView is not reused, so each cell
        // always reflects the item now at that position.
        EmojiItem smileItem = smileItemList.get(position);

        ImageView iv_emotion = new ImageView(context);
        // One eighth of the cell size pads each side, so a 99 px cell leaves 99 - 2 * 12 = 75 px
        // for the picture.
        iv_emotion.setPadding(emojiSize / 8, emojiSize / 8, emojiSize / 8, emojiSize / 8);
        // AbsListView params are used because the parent is a GridView; width and height both
        // equal emojiSize, so cells are square.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(emojiSize, emojiSize);
        iv_emotion.setLayoutParams(params);

        // 这里需要设置需要展示的图片
        iv_emotion.setImageResource(smileItem.getEmojiId());
        return iv_emotion;
    }
}
