/*
 * Builds a paged emoji keyboard: a ViewPager of eight-column grids with a row of page dots beneath
 * it, which inserts emoji marks into a bound EditText. The pager, dots and page listener are set
 * up in onFinishInflate, in that order. The order matters because the dots are counted from the
 * pager's adapter and the listener picks a dot by page index. Each page holds up to 23 emojis plus
 * a delete cell. bindEditText must be called before any cell is tapped, since the click handler
 * writes straight into that field.
 */
package com.ixlefen.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlefen.R;
import com.ixlefen.adapter.EmojiGridAdapter;
import com.ixlefen.adapter.EmojiPagerAdapter;
import com.ixlefen.model.EmojiItem;
import com.ixlefen.util.EmojiDataUtils;
import com.ixlefen.util.EmojiSpanUtils;
import com.ixlefen.util.UtilScreen;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class EmojiKeyboard extends LinearLayout {

    private ViewPager emojiPager;
    private LinearLayout indicatorLayout; // 通过图片来显示当前表情所在页数
    private EditText bindEditText; // 绑定控件
    /**
     * Index of the page whose dot is currently enlarged; the page listener shrinks this dot before
     * storing the new index.
     */
    int lastIndex = -1;

    public EmojiKeyboard(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initView();
    }

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        initView();
    }

    public EmojiKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initView();
    }

    public void bindEditText(EditText editText) {
        bindEditText = editText;
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs after inflation from layout XML, so a keyboard created in code gets
        // no pages through this path.
        super.onFinishInflate();
        // 初始化viewpager,并加入到布局中
        inEmojiPager();

        // 初始化指示器,并添加到布局中
        initIndicator();

        // ViewPager加入滑动监听
        addPagerSelectLinstener();
    }

    private void initView() {
        // Only creates the child views. They are added to this layout later, pager first, so the
        // dots sit beneath it in the vertical layout.
        emojiPager = new ViewPager(getContext());

        indicatorLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        indicatorLayout.setLayoutParams(layoutParams);
        indicatorLayout.setGravity(Gravity.CENTER);
    }

    /**
     * 初始化表情布局
     */
    private void inEmojiPager() {
        EmojiDataUtils emojiUtils = new EmojiDataUtils(getContext());

        int screenWidthPx = UtilScreen.getScreenWidthPx(getContext());
        int spacingWidthPx = UtilScreen.dip2px(getContext(), 12);
        // Eight cells and eight spacings share the screen width, and three rows plus three
        // spacings give the page height. With a 1080 px screen and 36 px spacing, each cell is
        // (1080 - 288) / 8 = 99 px and the page is 99 * 3 + 36 * 3 = 405 px tall.
        int emojiSizePx = (screenWidthPx - spacingWidthPx * 8) / 8;
        int emojiGridHeightPx = emojiSizePx * 3 + spacingWidthPx * 3;

        //把表情分成24个一页，并展示在Gridview上

        List<View> emojiGridViewList = initEmojiGrid(emojiUtils, screenWidthPx, emojiGridHeightPx, emojiSizePx, spacingWidthPx);
        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(emojiGridViewList);
        emojiPager.setAdapter(emojiPagerAdapter);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                emojiGridHeightPx);
        emojiPager.setLayoutParams(params);
        addView(emojiPager);
    }

    private List<View> initEmojiGrid(EmojiDataUtils emojiUtils, int screenWidthPx, int emojiGridHeightPx, int emojiSizePx, int spacingWidthPx) {
        List<View> emojiGridViewList = new ArrayList<>();

        List<EmojiItem> allEmojiData = emojiUtils.getEmojiData();

        List<EmojiItem> emojiItemList = new ArrayList<>();

        // 这里添加一个删除按钮
        int gridEmojiNymber = 23;

        // A page is closed only when a new item arrives while 23 are already waiting. So 50 emojis
        // give pages of 23, 23 and 4, each ending with a delete cell.
        for (int i = 0; i < allEmojiData.size(); i++) {
            // 每页满23个表情后加入删除键，生成一页
            if (emojiItemList.size() == gridEmojiNymber) {
                emojiItemList.add(createDelItem());
                GridView gridView = createGrid(screenWidthPx, emojiGridHeightPx, spacingWidthPx, emojiSizePx, emojiItemList);
                emojiGridViewList.add(gridView);
                emojiItemList = new ArrayList<>();
            }
            emojiItemList.add(allEmojiData.get(i));
        }
        // The last partial page gets its own delete cell; with no emoji data, no page is created
        // at all.
        if (!emojiItemList.isEmpty()) {
            emojiItemList.add(createDelItem());
            GridView gridView = createGrid(screenWidthPx, emojiGridHeightPx, spacingWidthPx, emojiSizePx, emojiItemList);
            emojiGridViewList.add(gridView);
        }

        return emojiGridViewList;
    }

    /**
     * The delete cell carries only a meaning, a fixed drawable and the delete flag; its mark stays
     * empty.
     */
    private EmojiItem createDelItem() {
        EmojiItem emojiDel = new EmojiItem();
        emojiDel.setEmojiMean(getContext().getResources().getString(R.string.emoji_del));
        emojiDel.setEmojiId(R.drawable.emoji_del);
        emojiDel.setDel(true);
        return emojiDel;
    }

    /**
     * 创建GridView
     */
    private GridView createGrid(int screenWidthPx, int emojiGridHeightPx, int spacingWidthPx, final int emojiSizePx, List<EmojiItem> emojiItemList) {
        GridView emojiGrid = new GridView(getContext());
        emojiGrid.setSelector(android.R.color.transparent);
        // Eight columns by three rows give the 24 cells a page holds: 23 emojis plus the delete
        // cell.
        emojiGrid.setNumColumns(8); //8列
        emojiGrid.setPadding(spacingWidthPx, 0, spacingWidthPx, 0);
        emojiGrid.setHorizontalSpacing(spacingWidthPx);
        emojiGrid.setVerticalSpacing(spacingWidthPx);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidthPx, emojiGridHeightPx);
        emojiGrid.setLayoutParams(params);

        // 设置点击响应
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Adapter adapter = parent.getAdapter();
                EmojiItem emotion = (EmojiItem) adapter.getItem(position);

                // The delete cell sends one delete key-down event to the bound field, so the field
                // handles it like a backspace press.
                if (emotion.isDel()) {
                    bindEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {

                    // Despite the variable name, the mark is what gets inserted, so the field's
                    // text holds marks that getSmiledText can find.
                    String emotionMean = emotion.getEmojiMark();
                    int emotionLocation = bindEditText.getSelectionStart();// 光标位置
                    StringBuilder stringBuilder = new StringBuilder(VdsAgent.trackEditTextSilent(bindEditText).toString());// 将EditText中的文本添加到StringBuilder中
                    // The mark is inserted at the selection start. The whole text is then
                    // re-rendered through getSmiledText, so every mark in it, not just the new
                    // one, gets its image span.
                    stringBuilder.insert(emotionLocation, emotionMean);// 将表情添加到StringBuilder中，得到新文本
                    // 更新EditText文本
                    bindEditText.setText(EmojiSpanUtils.getSmiledText(getContext(), stringBuilder.toString(), bindEditText));
                    // The cursor moves to just after the inserted mark: inserting a 4-character
                    // mark at position 10 puts it at 14.
                    bindEditText.setSelection(emotionLocation + emotionMean.length()); // 将光标设置到新增完表情的右侧
                }
            }
        });
        EmojiGridAdapter smileGridAdapter = new EmojiGridAdapter(getContext(), emojiItemList, emojiSizePx);
        emojiGrid.setAdapter(smileGridAdapter);
        return emojiGrid;
    }


    /**
     * 初始化指示器，第多少张表情
     */
    private void initIndicator() {
        // Creates one dot per pager page, so inEmojiPager must have set the adapter first.
        int size = emojiPager.getAdapter().getCount(); //获得总的页数

        for (int i = 0; i < size; i++) {
            ImageView imageView = createIndicatorIv();
            indicatorLayout.addView(imageView);
        }
        addView(indicatorLayout);
    }

    private ImageView createIndicatorIv() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 15, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.emoji_indicator_selector);
        // Dots start at 70% scale; only the selected dot is animated up to full size.
        imageView.setScaleX(0.7f);
        imageView.setScaleY(0.7f);
        return imageView;
    }

    private void addPagerSelectLinstener() {
        // Marks and enlarges the dot for the page shown at start.
        lastIndex = emojiPager.getCurrentItem();
        indicatorLayout.getChildAt(lastIndex).setSelected(true); //初始选中当前页的点
        scaleAnimation(indicatorLayout.getChildAt(lastIndex), 1f);

        emojiPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selects and enlarges the new page's dot, then deselects and shrinks the previous
                // dot recorded in lastIndex. lastIndex is updated last, so here it still points at
                // the old page.
                indicatorLayout.getChildAt(position).setSelected(true);
                indicatorLayout.getChildAt(lastIndex).setSelected(false);
                scaleAnimation(indicatorLayout.getChildAt(position), 1f);
                scaleAnimation(indicatorLayout.getChildAt(lastIndex), 0.7f);
                lastIndex = position;
            }
        });
    }

    /**
     * 缩放动画
     */
    private void scaleAnimation(View view, float alpha) {
        // Animates both axes from the view's current scale to the given factor.
        view.animate().scaleX(alpha).scaleY(alpha).start();
    }

}
