/*
 * Shows a RecyclerView list of drug records, one row per BasicResponse.Record, with stock, labels,
 * prices and an index figure. Each row also lets the user add the drug to the common list, delete
 * it, open its detail page, or edit its price inline. onBindViewHolder picks one of three price
 * layouts from getAdjustIntervalPrice and getEarnings, then wires per-row listeners that report
 * back through the add, change and delete callbacks. Price editing uses state shared by all rows:
 * a tap on the change-price button stores the row in mPosition, the text watcher stores the latest
 * text in cloudPrice, and getData later writes that text into the record at mPosition.
 */
package com.zenrilix.doctorapp.ui.main.sl.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.extensions.AdapterExtensionsKt;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.zenrilix.doctorapp.util.InputFilterMinMax;
import com.zenrilix.doctorapp.util.MoneyInputFilter;
import com.zenrilix.doctorapp.util.SoftKeyBoardListener;
import com.zenrilix.doctorapp.view.MoneyViewNew;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * desc   : 常用药adapter
 */
public class UsedDrugsAdapter extends RecyclerView.Adapter<UsedDrugsAdapter.ViewHolder> {

    private static final String TAG = "UsedDrugsAdapter";
    /**
     * Kept by reference from the constructor, so the caller's later changes to the list show here
     * once the adapter is notified.
     */
    private List<BasicResponse.Record> mData;
    protected Context context;
    /**
     * Stored by its setter, but no code in this class calls it.
     */
    OnItemClickListener onItemClickListener;
    OnAddClickListener onAddClickListener;
    OnChangeClickListener onChangeClickListener;
    OnDeleteClickListener onDeleteClickListener;
    /**
     * Replaced on every bind, so it holds the listener made for the most recently bound row.
     */
    SoftKeyBoardListener softKeyBoardListener;
    private OnShowButtonListener onShowButtonListener;//底部按钮显示开关
    /**
     * Index of the row whose change-price button was tapped last. getData reads it. It starts at
     * 0, so getData before any tap targets the first record.
     */
    private int mPosition = 0;

    /**
     * Latest text from whichever row's price watcher fired last. It is one value for the whole
     * list, not one per row.
     */
    private String cloudPrice = "";


    public UsedDrugsAdapter(Activity activity, List<BasicResponse.Record> data, Context context) {
        mData = data;
        this.activity = activity;
        this.context = context;
    }

    private Activity activity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false so the row gets the parent's layout params, while
        // RecyclerView itself attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_used_drugs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BasicResponse.Record recordsBean = mData.get(position);


        // Buckets the stock count. For example, 150 falls in 100..999 and shows the 99+ text, 50
        // shows the exact count, and 1500 shows the plenty-in-stock text. Zero and negative counts
        // take the middle branch.
        if (recordsBean.getStock() > 99 && recordsBean.getStock() <= 999) {
            holder.tv_number.setText("剩余99+");
        } else if (recordsBean.getStock() <= 99) {
            holder.tv_number.setText("剩余" + recordsBean.getStock() + "件");
        } else if (recordsBean.getStock() > 999) {
            holder.tv_number.setText("库存充足");
        }

        // Both tags are reset on every bind because holders are recycled, so a previous record's
        // flags must not stay visible. setLabels may show tvFlag2 again.
        holder.tvFlag2.setVisibility(View.GONE);

        boolean insuranceFlag = recordsBean.getInsuranceFlag();
        boolean chronicFlag = false;
        // getChronicFlag can be null, and this check treats null the same as false.
        if (recordsBean.getChronicFlag() != null && recordsBean.getChronicFlag()) {
            chronicFlag = true;
        }
        String spuName = recordsBean.getSpuName();
        LogCUtils.d(TAG, "spuName = " + spuName + " insuranceFlag = " + insuranceFlag + " chronicFlag = " + chronicFlag);
        List<BasicResponse.ShowLabel> showLabels = recordsBean.getShowLabel();

        AdapterExtensionsKt.setLabels(this, context, holder.tv_name, holder.tvFlag2, insuranceFlag, chronicFlag, showLabels, spuName);

        holder.tvRx.setVisibility(View.GONE);
        if (recordsBean.getRxFlag()) {
            holder.tvRx.setVisibility(View.VISIBLE);

        }

        // The pattern always prints two decimals and at least one integer digit. For example, 12.5
        // becomes "12.50" and 0.3 becomes "0.30".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        holder.mv_compony_price.setText("¥" + decimalFormat.format(Double.valueOf(recordsBean.getRecomPrice())));

        // Restored to visible first, because the branches below hide some of them and a recycled
        // holder may still carry those hidden states.
        holder.tv_change_price.setVisibility(View.VISIBLE);
        holder.tv_has.setVisibility(View.VISIBLE);
        holder.tv_index.setVisibility(View.VISIBLE);
        // Three layouts follow. The first is adjustment not opened with no earnings text. The
        // second is not opened with earnings text present. The third, in the else branch, is
        // adjustment opened.
        if (recordsBean.getAdjustIntervalPrice().equals("未开通")) {
            if (StringUtils.isEmpty(recordsBean.getEarnings())) {
                /**
                 * 未开通自主调价
                 */
                holder.tv_name_info.setText("云诊价");
                holder.tv_index.setText("¥ **");
                holder.ll_change_price.setVisibility(View.VISIBLE);
                holder.ll_compony_price.setVisibility(View.VISIBLE);
                holder.mv_price.setVisibility(View.VISIBLE);
                holder.mv_price.setMoneyText("" + recordsBean.getClinicPrice());
                holder.mv_left_price.setVisibility(View.GONE);
                holder.mv_right_price.setVisibility(View.GONE);
                holder.tv_center.setText("未开通");
                holder.tv_center.setTextSize(14);
                holder.tv_has.setText("积分");
            } else {
                // In the not-opened layout with earnings present, the change button, company price
                // and the two range labels are hidden, and only the clinic price is shown.
                holder.tv_name_info.setText("价格");
                holder.mv_left_price.setVisibility(View.GONE);
                holder.mv_right_price.setVisibility(View.GONE);
                holder.ll_compony_price.setVisibility(View.GONE);
                holder.ll_change_price.setVisibility(View.GONE);
                holder.mv_price.setVisibility(View.VISIBLE);
                holder.tv_center.setText("厂商限价");
                holder.tv_center.setTextSize(14);
                double earnings = (recordsBean.getClinicPrice() - recordsBean.getLowPrice()) * Double.valueOf(recordsBean.getCommission());
                BigDecimal earnings1 = new BigDecimal(earnings * 10);

                holder.tv_has.setText("指数");
                double indices = earnings1.setScale(2, RoundingMode.DOWN).doubleValue();
                DecimalFormat d = new DecimalFormat("#####0.00");
                holder.tv_change_price.setVisibility(View.GONE);
                holder.mv_price.setMoneyText("¥" + d.format(recordsBean.getClinicPrice()));
                holder.mv_left_price.setText("¥" + d.format(recordsBean.getLowPrice()));
                holder.mv_right_price.setText("¥" + d.format(recordsBean.getHighPrice()));
                // The sunshine flag hides the index label and value with INVISIBLE, which keeps
                // their space in the layout, rather than GONE.
                if (DoctorDao.getDoctorData().getSunshine()) {
                    holder.tv_has.setVisibility(View.INVISIBLE);
                    holder.tv_index.setVisibility(View.INVISIBLE);
                } else {

                    holder.tv_has.setVisibility(View.VISIBLE);
                    holder.tv_index.setVisibility(View.VISIBLE);
                }
                // The index shown here is the commission as a percentage, formatted with up to two
                // decimals. For example, commission "0.125" gives 12.5 and displays "12.5"; "0.5"
                // gives 50 and displays "50".
                float yj = Float.parseFloat(recordsBean.getCommission()) * 100;
                DecimalFormat d1 = new DecimalFormat("0.##");

                String format = d1.format(yj);
                holder.tv_index.setText("" + format);
            }


        } else {
            /**
             * 已开通自主调价
             */
            holder.tv_name_info.setText("云诊价");
            // In the opened layout, only the upper price bound is shown. The lower bound label
            // stays hidden.
            holder.mv_left_price.setVisibility(View.GONE);
            holder.mv_right_price.setVisibility(View.VISIBLE);
            holder.mv_price.setVisibility(View.VISIBLE);
            holder.tv_center.setText("厂商限价");
            holder.ll_compony_price.setVisibility(View.VISIBLE);
            holder.tv_center.setTextSize(14);
            // For example, clinic price 30, low price 20 and commission "0.05" give earnings 0.5.
            // The int cast after multiplying by 10 truncates it to 5, so the row shows "5".
            double earnings = (recordsBean.getClinicPrice() - recordsBean.getLowPrice()) * Double.parseDouble(recordsBean.getCommission());
            DecimalFormat d = new DecimalFormat("#####0.00");
            holder.tv_has.setText("积分");

            holder.mv_price.setMoneyText("¥" + d.format(recordsBean.getClinicPrice()));
            holder.ll_change_price.setVisibility(View.VISIBLE);
            holder.mv_right_price.setText("¥" + d.format(recordsBean.getHighPrice()));

            // The cast truncates toward zero, and any result below 1 is shown as "1". For example,
            // clinic 21, low 20 and commission 0.05 give 0.5, which becomes 0 and so displays "1".
            int index = (int) (earnings * 10);
            if (Math.round(index) < 1) {
                holder.tv_index.setText("1");
            } else {
                holder.tv_index.setText("" + Math.round(index));
            }

            // A non-empty earnings string from the record replaces the computed index text.
            if (!StringUtils.isEmpty(recordsBean.getEarnings())) {
                LogUtils.d("-----Earnings = " + recordsBean.getEarnings());
                holder.tv_index.setText(recordsBean.getEarnings());
            }
        }

        if (recordsBean.getAddedOftenUseMedicine()) {
            holder.tv_cyy_button.setTextColor(context.getResources().getColor(R.color.color_8B8D8F));
            holder.tv_cyy_button.setBackground(context.getResources().getDrawable(R.drawable.used_drug_asjoin_bg));
            holder.tv_cyy_button.setText("已加入常用药");
            // An empty listener is set so that a recycled holder does not keep the add action from
            // a record that was not yet added.
            holder.tv_cyy_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.tv_cyy_button.setTextColor(context.getResources().getColor(R.color.color_BE6B6B));
            holder.tv_cyy_button.setBackground(context.getResources().getDrawable(R.drawable.used_drug_bg));
            holder.tv_cyy_button.setText("加入常用药");
            holder.tv_cyy_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClickListener != null) {
                        // Sends platform code, spec code and the bind-time position. These fill
                        // the interface's code and brand parameters in that order.
                        onAddClickListener.onAddClick(recordsBean.getPlatformCode(), recordsBean.getSpecCode(), position);
                    }
                }
            });
        }

        // The default image is shown when the load fails.
        Glide.with(context).load(recordsBean.getImgUrl()).error(R.drawable.default_head).into(holder.iv_img);


        // The divider is hidden only under the last row.
        if (position == mData.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // Every row gets a money filter allowing two decimals and bounded by the record's low and
        // high prices. Opened rows add a second min/max filter built from the same bounds as
        // strings.
        InputFilter[] filters;
        MoneyInputFilter m = new MoneyInputFilter();
        m.setDecimalLength(2);
        m.setMinValue(recordsBean.getLowPrice());
        m.setMaxValue(recordsBean.getHighPrice());
        if (recordsBean.getAdjustIntervalPrice().equals("未开通")) {
            filters = new InputFilter[]{m};
        } else {
            InputFilter filter3 = new InputFilterMinMax("" + recordsBean.getLowPrice(), "" + recordsBean.getHighPrice());
            filters = new InputFilter[]{m, filter3};
            // Re-shows the price views for opened rows, overriding any hiding done earlier in this
            // bind.
            holder.mv_price.setVisibility(View.VISIBLE);
            holder.ll_change_price.setVisibility(View.VISIBLE);
        }


        // The old watcher is removed before the text is reset, so resetting the text does not
        // overwrite cloudPrice. A new watcher is added further down.
        if (holder.priceWatcher != null) {
            holder.et_price.removeTextChangedListener(holder.priceWatcher);
        }
        // The double is appended as text, so 25.0 shows as "25.0". The cursor is then moved to the
        // end.
        holder.et_price.setText("" + recordsBean.getClinicPrice());
        holder.et_price.setSelection(holder.et_price.getText().toString().length());
        holder.et_price.setFilters(filters);
        // While a finger is down on the field, the parent is asked not to intercept touches, so
        // scrolling inside the field is not taken by the list. Returning false lets the EditText
        // handle the event as usual.
        holder.et_price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                } else if (MotionEvent.ACTION_UP == event.getAction()) {

                    v.getParent().requestDisallowInterceptTouchEvent(false);

                }
                return false;
            }
        });
        // A new keyboard listener is made on each bind. Its callbacks capture this holder and this
        // record.
        softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {


                // The bottom button is shown only for opened rows whose price field is currently
                // in edit mode.
                if (!recordsBean.getAdjustIntervalPrice().equals("未开通")) {
                    if (holder.et_price.getVisibility() == View.VISIBLE) {
                        if (onShowButtonListener != null) {
                            onShowButtonListener.onShowButton();
                        }
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard hides, this row goes back to display mode: the label and
                // formatted price are shown and the edit views are hidden.
                holder.tv_name_info.setVisibility(View.VISIBLE);
                holder.ll_et_price.setVisibility(View.GONE);
                holder.tv_info_tips.setVisibility(View.INVISIBLE);
                holder.et_price.setVisibility(View.GONE);
                holder.mv_price.setVisibility(View.VISIBLE);
                holder.tv_tips.setVisibility(View.GONE);
                if (onShowButtonListener != null) {
                    onShowButtonListener.onHidButton();
                }
            }
        });

        holder.tv_change_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the check, so taps on rows that are not opened are
                // logged too.
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_COMMON_MEDICATION, "调价");
                // mPosition is recorded even when adjustment is not opened, so getData then points
                // at this row.
                mPosition = position;
                if (recordsBean.getAdjustIntervalPrice().equals("未开通")) {
                    ToastUtil.toastShortMessage("您还没有开通自主调价功能");

                } else {
                    // Switches the row into edit mode and focuses the field before the keyboard is
                    // shown.
                    holder.ll_et_price.setVisibility(View.VISIBLE);
                    holder.tv_info_tips.setVisibility(View.VISIBLE);
                    holder.tv_name_info.setVisibility(View.GONE);
                    holder.et_price.setVisibility(View.VISIBLE);
                    holder.mv_price.setVisibility(View.GONE);
                    holder.et_price.requestFocus();
                    holder.et_price.setFocusable(true);
                    holder.tv_tips.setVisibility(View.GONE);
                    holder.et_price.setFocusableInTouchMode(true);
                    // The watcher is attached at this point, so resetting the text here also
                    // stores the current clinic price in cloudPrice.
                    holder.et_price.setText("" + recordsBean.getClinicPrice());
                    holder.et_price.setSelection(holder.et_price.getText().toString().length());
                    KeyboardUtils.showSoftInput(holder.et_price);
                }
            }
        });


        holder.et_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only GO and DONE are handled. Other actions return false and keep their default
                // behaviour.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    holder.tv_tips.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(textView);
                    // Empty input shows the allowed range and leaves the row in edit mode.
                    if (holder.et_price.getText().toString().trim().equals("")) {
                        ToastUtil.toastShortMessage("云诊价只能设置在 " + recordsBean.getLowPrice() + "-" + recordsBean.getHighPrice() + " 之间");
                    } else if (Double.parseDouble(holder.et_price.getText().toString().trim()) >= recordsBean.getLowPrice() && Double.parseDouble(holder.et_price.getText().toString().trim()) <= recordsBean.getHighPrice()) {

                        // For example, with bounds 10 and 50, the input "25.5" is in range. The
                        // row shows "¥25.50" and onChangeClick receives "25.50".
                        holder.mv_price.setVisibility(View.VISIBLE);
                        holder.et_price.setVisibility(View.GONE);
                        holder.tv_name_info.setVisibility(View.VISIBLE);
                        holder.ll_et_price.setVisibility(View.GONE);
                        holder.tv_info_tips.setVisibility(View.INVISIBLE);
                        DecimalFormat d = new DecimalFormat("#####0.00");
                        String s = d.format(Double.valueOf(holder.et_price.getText().toString().trim()));
                        holder.mv_price.setMoneyText("¥" + s);

                        // Only the shown text changes here. The record's clinic price is written
                        // by getData from cloudPrice.
                        if (onChangeClickListener != null) {
                            onChangeClickListener.onChangeClick(s, recordsBean.getSpuCode(), recordsBean.getSpecCode(), position);
                        }
                    } else {
                        ToastUtil.toastShortMessage("云诊价只能设置在 " + recordsBean.getLowPrice() + "-" + recordsBean.getHighPrice() + " 之间");
                    }

                    // Returning true consumes GO and DONE, whatever the validation outcome.
                    return true;
                }
                return false;
            }
        });

        // A fresh watcher is made per bind and kept on the holder, so the next bind can remove
        // exactly this one.
        holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cloudPrice = s.toString();
            }
        };
        holder.et_price.addTextChangedListener(holder.priceWatcher);


        // A tap on the row hides the keyboard and opens the drug's detail page in the web view,
        // keyed by spu code.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                String url = MyApplication.homeUrlNew + "/drug/drugDetail?merchantSpu=" + recordsBean.getSpuCode();
                context.startActivity(WebViewActivity.newIntent(context, url, ""));
            }
        });

        holder.tv_delete_drugs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    // The position is the one captured at bind time, so these callbacks report the
                    // index as of the row's last bind.
                    onDeleteClickListener.onDeleteClick(recordsBean.getSpecCode(), position);
                }
            }
        });
    }


    /**
     * Returns the record at mPosition after writing the parsed cloudPrice into its clinic price
     * and storing its index. Any exception is printed and swallowed. An invalid index returns
     * null. Unparsable text, such as an empty cloudPrice, returns the record with its old price.
     */
    public BasicResponse.Record getData() {
        BasicResponse.Record data = null;
        try {
            data = mData.get(mPosition);
            data.setClinicPrice(Double.parseDouble(cloudPrice));
            data.setPosition(mPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    public void setonShowBottomListener(OnShowButtonListener onShowButtonListener) {
        this.onShowButtonListener = onShowButtonListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Used by the keyboard listener: onShowButton when the keyboard opens on an opened row that is
     * editing, onHidButton whenever the keyboard hides.
     */
    public interface OnShowButtonListener {
        void onShowButton();

        void onHidButton();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, EditText editText);
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public interface OnAddClickListener {
        void onAddClick(String code, String brand, int position);
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        this.onChangeClickListener = onChangeClickListener;
    }

    /**
     * The first argument receives the formatted price string, for example "25.50", followed by spu
     * code, spec code and position.
     */
    public interface OnChangeClickListener {
        void onChangeClick(String comment, String code, String brand, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String code, int position);
    }


    public void setOnItemsClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The row's views are filled by ButterKnife from the ids below. Every binding is required, so
     * the item layout must contain each id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line)
        View line;

        @BindView(R.id.iv_img)
        ImageView iv_img;

        @BindView(R.id.tv_number)
        TextView tv_number;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_has)
        TextView tv_has;

        @BindView(R.id.mv_price)
        MoneyViewNew mv_price;

        @BindView(R.id.mv_compony_price)
        TextView mv_compony_price;

        @BindView(R.id.tv_index)
        TextView tv_index;

        @BindView(R.id.mv_left_price)
        TextView mv_left_price;

        @BindView(R.id.mv_right_price)
        TextView mv_right_price;

        @BindView(R.id.tv_cyy_button)
        TextView tv_cyy_button;

        @BindView(R.id.tv_change_price)
        TextView tv_change_price;

        @BindView(R.id.tv_tips)
        TextView tv_tips;

        @BindView(R.id.tv_delete_drugs)
        TextView tv_delete_drugs;

        @BindView(R.id.tv_name_info)
        TextView tv_name_info;

        @BindView(R.id.ll)
        LinearLayout ll_item;

        @BindView(R.id.ll_change_price)
        LinearLayout ll_change_price;

        @BindView(R.id.et_price)
        EditText et_price;

        /**
         * Not bound to a view. It holds the watcher currently attached to et_price so that
         * onBindViewHolder can remove it before the next rebind.
         */
        TextWatcher priceWatcher;

        @BindView(R.id.tv_center)
        TextView tv_center;

        @BindView(R.id.ll_compony_price)
        LinearLayout ll_compony_price;

        @BindView(R.id.ll_et_price)
        LinearLayout ll_et_price;

        @BindView(R.id.tv_info_tips)
        TextView tv_info_tips;

        @BindView(R.id.tvRx)
        TextView tvRx;

        @BindView(R.id.tvFlag2)
        TextView tvFlag2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every annotated field of this holder from itemView. This must happen here,
            // before onBindViewHolder reads any field.
            ButterKnife.bind(this, itemView);
        }
    }
}
