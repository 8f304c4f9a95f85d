/*
 * Shows one row per RecordsBean of a prescription's drug list and turns edits and taps in the rows
 * into callbacks. onBindViewHolder fills each recycled ViewHolder from its bean and swaps the text
 * watchers on the dosage and remarks fields. It also wires the plus, minus, delete, usage and
 * frequency taps to whichever listener the host has set; with no listener set, the event is
 * ignored. The adapter never writes to a bean, so the count and stock flag shown change only after
 * the host updates the list and rebinds. recalculateUseDays works out the days of supply from the
 * application-wide frequency/dosage table.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.util.DecimalDigitsInputFilter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class PrecriptionDetailDrugsAdapter extends RecyclerView.Adapter<PrecriptionDetailDrugsAdapter.ViewHolder> {
    /**
     * Backing list. It may be null, in which case getItemCount reports 0. setmData replaces it as
     * a whole.
     */
    private List<RecordsBean> mData;

    protected Context context;
    OnTextChangeListener onTextChangeListener;
    OnItemClickListener onItemClickListener;
    OnChangeClickListener onChangeClickListener;
    OnDeleteClickListener onDeleteClickListener;
    OnConsumptionReduceListener onConsumptionReduceListener;
    OnConsumptionAddListener onConsumptionAddListener;
    OnDrugsReduceListener onDrugsReduceListener;
    OnDrugsAddListener onDrugsAddListener;
    OnEditConsumptionListener onEditConsumptionListener;
    OnUsageClickListener onUsageClickListener;
    OnDosageClickListener onDosageClickListener;
    /**
     * mPosition, yl and day are scratch values of recalculateUseDays shared by all rows. Each call
     * overwrites them, so they carry no per-row state.
     */
    int mPosition = 0;
    Double yl = 0d;
int day=0;
    Activity activity;
    /**
     * Does not notify; the list passed here is shown on the first layout pass.
     */
    public PrecriptionDetailDrugsAdapter(List<RecordsBean> mData, Context context, Activity activity) {
        this.mData = mData;
        this.context = context;
        this.activity = activity;

    }


    /**
     * Replaces the list, context and activity, then rebinds every visible row through
     * notifyDataSetChanged. That rebind also rebuilds all watchers and click listeners.
     */
    public void setmData(List<RecordsBean> mData, Context context, Activity activity) {
        this.mData = mData;
        this.context = context;
        this.activity = activity;
        notifyDataSetChanged();
    }

    //设置每个Item所对应的视图ViewHolder
    @Override
    public PrecriptionDetailDrugsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.drugs_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    //绑定视图和数据 position:数据列表里的具体一项
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RecordsBean list = mData.get(position);
        // A recycled holder still carries watchers that captured the previous row's bean. Removing
        // them first stops the setText calls below from reaching those watchers.
        if (holder.consumptionWatcher != null) {
            holder.etConsumptionNumber.removeTextChangedListener(holder.consumptionWatcher);
        }
        if (holder.remarksWatcher != null) {
            holder.etRemarks.removeTextChangedListener(holder.remarksWatcher);
        }

        holder.tvDrugsName.setText(list.getSpuName());

        // The divider is hidden only under the last item.
        if (position == mData.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        // One label joins both fields after the same prefix. For example, diseases "A" and
        // restrictions "B" give prefix + "A、B". With only one field present, the label is the
        // prefix plus that value; with neither, the view is hidden.
        if (StringUtils.isEmpty(list.getChronicDiseases()) && StringUtils.isEmpty(list.getRestrictionsCaption())) {
            holder.tvChronicNames.setVisibility(View.GONE);
        } else {
            String str = null;
            if (!StringUtils.isEmpty(list.getChronicDiseases())) {
                str = "门慢病种：" + list.getChronicDiseases();
            }

            if (!StringUtils.isEmpty(list.getRestrictionsCaption())) {
                if (str != null) {
                    str += "、" + list.getRestrictionsCaption();
                } else {
                    str = "门慢病种：" + list.getRestrictionsCaption();
                }
            }
            holder.tvChronicNames.setText(str);
            holder.tvChronicNames.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(list.getSku())) {
            holder.tv_sku.setText(list.getSku());
        } else {
            holder.tv_sku.setText("");
        }
        // Reset first because a recycled holder may still show another row's flag. The flag is
        // shown when the bean's number exceeds its stock.
        holder.iv_stock_not_enough.setVisibility(View.GONE);
        if (list.getNumber()>list.getStock()){
            holder.iv_stock_not_enough.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(list.getDescription())) {
            holder.etRemarks.setText(list.getDescription());
        } else {
            holder.etRemarks.setText("");
        }
        // Computed before the frequency and usage checks. When either of those values is empty,
        // the checks then replace the days text with the placeholder.
        recalculateUseDays(holder,list);
        if (!StringUtils.isEmpty(list.getUsageFrequency())) {
            holder.tvConsumption.setText(list.getUsageFrequency() + "");
        } else {
            holder.tvConsumption.setText("请选择");
            holder.tv_drugs_days.setText("--天");
        }


        if (!StringUtils.isEmpty(list.getUsageTimeAndMethod())) {
            holder.tvUsage.setText(list.getUsageTimeAndMethod());
        } else {
            holder.tvUsage.setText("请选择");
            holder.tv_drugs_days.setText("--天");
        }

        // Starts at "0", so an empty, "null" or unparsable dosage never leaves another row's
        // number in the field.
        holder.etConsumptionNumber.setText("0");
        if (!StringUtils.isEmpty(list.getUsageDosage())) {
            if (!"null".equalsIgnoreCase(list.getUsageDosage())) {
                // The two-decimal input filter is set only on this branch, and it stays on the
                // recycled EditText across later binds.
                holder.etConsumptionNumber.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
                //创建一个格式化器
                DecimalFormat format = new DecimalFormat("#####0.00");
                //转换模式
                DecimalFormat format1 = new DecimalFormat();
                format1.setMaximumFractionDigits(2);
                format1.setGroupingSize(0);
                format1.setRoundingMode(RoundingMode.FLOOR);
                try {
                    // The pattern always prints two decimals: "1.5" becomes "1.50" and "3" becomes
                    // "3.00". A parse failure is logged and the "0" stays.
                    holder.etConsumptionNumber.setText(format.format(Double.valueOf(list.getUsageDosage())) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Keeps the cursor at the end after the setText above when this row's field has focus.
        if (holder.etConsumptionNumber.hasFocus()) {
            holder.etConsumptionNumber.setSelection(holder.etConsumptionNumber.getText().toString().length());
        }
        holder.etConsumptionNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置输入类型为浮点数
        // Created on each bind so it captures this row's holder and bean. It is stored on the
        // holder so the next bind can remove it.
        holder.consumptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 下面是对输入小数位数的判定
            private int inputNum = 2;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts extra decimals, so "1.234" becomes "1.23". This setText runs the watcher
                // again on the shortened text, as do the other setText calls below.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > inputNum) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + inputNum + 1);
                        holder.etConsumptionNumber.setText(s);
                        holder.etConsumptionNumber.setSelection(s.length());

                    }
                }
//                 如果字符以"."开始时，补充0
                if (s.toString().trim().equals(".")) {
                    // Typing "." alone gives "0.", with the cursor after the dot.
                    s = "0" + s;
                    holder.etConsumptionNumber.setText(s);
                    holder.etConsumptionNumber.setSelection(2);
                }
//                如果判断0后面是数字时则过滤0
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
//                     当0后面不是小数点时直接过滤掉0
                    if (!s.toString().substring(1, 2).equals(".")) {
                        // For example, "05" becomes "5", while "0.5" is left as it is.
                        holder.etConsumptionNumber.setText(s.subSequence(1, s.length()));
                        holder.etConsumptionNumber.setSelection(holder.etConsumptionNumber.getText().length());
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only edits made while the field has focus are reported, so the setText calls
                // during bind stay silent. The position is read when the event fires, through
                // getLayoutPosition. The day count is then recomputed from the dosage stored in
                // the bean, not from this text.
                if (holder.etConsumptionNumber.hasFocus()) {
                    if (onTextChangeListener != null) {
                        holder.etConsumptionNumber.setSelection(holder.etConsumptionNumber.getText().toString().length());
                        onTextChangeListener.onItemClick(holder.getLayoutPosition(), s.toString());
                        recalculateUseDays(holder,list);
                    }
                }
            }
        };
        holder.etConsumptionNumber.addTextChangedListener(holder.consumptionWatcher);
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Only focused, non-empty text is reported, so clearing the remarks field to empty
                // sends no callback.
                if (holder.etRemarks.hasFocus()) {
                    if (onItemClickListener != null && !StringUtils.isEmpty(s)) {
                        holder.etRemarks.setSelection(holder.etRemarks.getText().toString().length());
                        onItemClickListener.onItemClick(holder.getLayoutPosition(), s.toString());
                    }
                }
            }
        };
        holder.etRemarks.addTextChangedListener(holder.remarksWatcher);

        // The quantity is shown straight from the bean; the plus and minus buttons only ask the
        // listeners to change it.
        holder.tvDrugsNumber.setText(list.getNumber() + "");
        // The click listeners capture the position at bind time. The watchers, by contrast, read
        // getLayoutPosition when they fire.
        holder.tvUsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUsageClickListener != null) {
                    onUsageClickListener.onItemClick(position);
                }
            }
        });

        holder.tvConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDosageClickListener != null) {
                    onDosageClickListener.onItemClick(position);
                }
            }
        });
        holder.tvDeleteDrugs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClickListener != null) {
                    // Passes the bean's spu name and spec code, together with the bind-time
                    // position.
                    onDeleteClickListener.onDeleteClick(list.getSpuName(), list.getSpecCode(), position);
                }
            }
        });

        holder.ivConsumptionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConsumptionAddListener != null) {
                    onConsumptionAddListener.onItemClick(list.getSpuName(), list.getSpecCode(), position);
                }
            }
        });
        holder.ivConsumptionReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onConsumptionReduceListener != null) {
                    onConsumptionReduceListener.onItemClick(list.getSpuName(), list.getSpecCode(), position);
                }
            }
        });
        holder.ivDrugsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses the increase with a toast when one more unit would exceed stock. For
                // example, with stock 5 a number of 5 is refused and a number of 4 is passed on.
                // This check runs even when no listener is set.
                if (list.getNumber()>= list.getStock() ) {
                    if (list.getNumber()+1> list.getStock()){
                        ToastUtil.toastShortMessage("库存不足");
                        return;
                    }
                }
                if (onDrugsAddListener != null) {
                    onDrugsAddListener.onItemClick(list.getSpuName(), list.getSpecCode(), position);
                }
            }
        });
        holder.ivDrugsReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A decrease is passed on only when the number is 2 or more, so this button never
                // asks for a count below 1. Otherwise a toast is shown.
                if (list.getNumber() >= 2) {
                    if (onDrugsReduceListener != null) {

                        onDrugsReduceListener.onItemClick(list.getSpuName(), list.getSpecCode(), position);
                    }
                } else {
                    ToastUtil.toastShortMessage("数量不能小于1");
                }
            }
        });
    }



    /**
     * Sets the days text to floor(amountPerSku × number ÷ (factor × usage dosage)). The factor is
     * the dosage-list entry at the same index as the bean's frequency in the frequency list.
     * Example: amountPerSku 30, number 2, factor 3 and dosage 2 give 60 ÷ 6 = 10 days. A missing
     * table or unknown frequency shows the placeholder. A non-positive factor, a zero dosage or a
     * parse error gives 0 days.
     */
    private void recalculateUseDays(final PrecriptionDetailDrugsAdapter.ViewHolder holder,final RecordsBean list) {
        try {
            if (MyApplication.getInstance().getFrequencyDosageData() == null||MyApplication.getInstance().getFrequencyDosageData().getData().getFrequencyList()==null){
                holder.tv_drugs_days.setText("--天");
                return;
            }
            // Because the frequency must appear in the list, the loop below always finds an index;
            // if it appears more than once, the last match wins.
            if (!MyApplication.getInstance().getFrequencyDosageData().getData().getFrequencyList().contains(list.getUsageFrequency())) {
                holder.tv_drugs_days.setText("--天");
                return;
            }
            if (MyApplication.getInstance().getFrequencyDosageData() != null && MyApplication.getInstance().getFrequencyDosageData().getData() != null) {
                for (int i = 0; i < MyApplication.getInstance().getFrequencyDosageData().getData().getFrequencyList().size(); i++) {
                    if (MyApplication.getInstance().getFrequencyDosageData().getData().getFrequencyList().get(i).equals(list.getUsageFrequency())) {
                        mPosition = i;
                        // The entry is cast to Double. Any other type throws here, outside the
                        // inner try, so only the outer handler catches it and the days text keeps
                        // its earlier value.
                        yl = (Double) MyApplication.getInstance().getFrequencyDosageData().getData().getDosageList().get(mPosition);
                    }
                }
            }
            if (yl>0) {
                try {
                    if (Double.valueOf(list.getUsageDosage()) != 0 && yl != 0) {
                        // Flooring drops partial days, so 10.9 shows as 10.
                        day =   (int)Math.floor(Double.parseDouble(list.getAmountPerSku() * Double.valueOf(list.getNumber()) /(yl*Double.valueOf(list.getUsageDosage()))+""));
                    } else {
                        day = 0;
                    }
                } catch (Exception e) {
                    day = 0;

                }
            }else {
                day = 0;
            }
            holder.tv_drugs_days.setText(day + "天");
        } catch (Exception e) {
            // Any failure not handled above is only logged.
            e.printStackTrace();

        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }


    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * 显示软键盘
     *
     * @param mContext 上下文
     * @param editText 编辑框
     */
    public static void showSoftInput(Context mContext, View editText) {
        // Requests the keyboard for the given view with SHOW_FORCED. mContext must be able to
        // supply the input method service.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Receives the dosage text typed into a row, with the row's layout position when the edit
     * happened.
     */
    public interface OnTextChangeListener {
        void onItemClick(int position, String content);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.iv_stock_not_enough)
        ImageView iv_stock_not_enough;
        @BindView(R.id.tv_sku)
        TextView tv_sku;
        @BindView(R.id.tv_drugs_name)
        TextView tvDrugsName;
        @BindView(R.id.tv_chronic_names)
        TextView tvChronicNames;
        @BindView(R.id.tv_delete_drugs)
        TextView tvDeleteDrugs;
        @BindView(R.id.tv_consumption)
        TextView tvConsumption;
        @BindView(R.id.tv_consumption_unit)
        TextView tvConsumptionUnit;
        @BindView(R.id.iv_consumption_reduce)
        ImageView ivConsumptionReduce;
        @BindView(R.id.et_consumption_number)
        EditText etConsumptionNumber;
        @BindView(R.id.iv_consumption_add)
        ImageView ivConsumptionAdd;
        @BindView(R.id.tv_usage)
        TextView tvUsage;
        @BindView(R.id.et_remarks)
        EditText etRemarks;
        @BindView(R.id.tv_drugs_days)
        TextView tv_drugs_days;
        @BindView(R.id.iv_drugs_reduce)
        ImageView ivDrugsReduce;
        @BindView(R.id.tv_drugs_number)
        TextView tvDrugsNumber;
        @BindView(R.id.iv_drugs_add)
        ImageView ivDrugsAdd;
        TextWatcher consumptionWatcher;
        TextWatcher remarksWatcher;


        public ViewHolder(View view) {
            super(view); //注意这个是必须的
            ButterKnife.bind(this, view);//绑定当前
        }
    }

    /**
     * Receives non-empty remarks text with the row's layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String content);
    }

    public interface OnChangeClickListener {
        void onChangeClick(String list, String specCode, String spuUuid, String skuUuid, int position);
    }

    /**
     * Receives the spu name, spec code and bind-time position of the row whose delete control was
     * tapped.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(String spuName, String specCode, int position);
    }

    /**
     * The adapter calls this and the following three callbacks with the bean's spu name and spec
     * code as the two strings.
     */
    public interface OnConsumptionReduceListener {
        void onItemClick(String spuUuid, String skuUuid, int position);
    }

    public interface OnConsumptionAddListener {
        void onItemClick(String spuUuid, String skuUuid, int position);
    }

    public interface OnDrugsReduceListener {
        void onItemClick(String spuUuid, String skuUuid, int position);
    }

    public interface OnDrugsAddListener {
        void onItemClick(String spuUuid, String skuUuid, int position);
    }

    public interface OnEditConsumptionListener {
        void onItemClick(String spuUuid, String skuUuid, int position);
    }

    /**
     * Receives the bind-time position of the row whose usage field was tapped.
     */
    public interface OnUsageClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the bind-time position of the row whose frequency field (tvConsumption) was tapped.
     */
    public interface OnDosageClickListener {
        void onItemClick(int position);
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        this.onChangeClickListener = onChangeClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Registers the listener that receives remarks text; it is stored in onItemClickListener.
     */
    public void setOnItemsClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnConsumptionReduceListener(OnConsumptionReduceListener onConsumptionReduceListener) {
        this.onConsumptionReduceListener = onConsumptionReduceListener;
    }

    public void setOnConsumptionAddListener(OnConsumptionAddListener onConsumptionAddListener) {
        this.onConsumptionAddListener = onConsumptionAddListener;
    }

    /**
     * Called only for rows whose number is at least 2.
     */
    public void setOnDrugsReduceListener(OnDrugsReduceListener onDrugsReduceListener) {
        this.onDrugsReduceListener = onDrugsReduceListener;
    }

    /**
     * Called only when adding one unit stays within stock.
     */
    public void setOnDrugsAddListener(OnDrugsAddListener onDrugsAddListener) {
        this.onDrugsAddListener = onDrugsAddListener;
    }

    public void setOnEditConsumptionListener(OnEditConsumptionListener onEditConsumptionListener) {
        this.onEditConsumptionListener = onEditConsumptionListener;
    }

    public void setOnUsageClickListener(OnUsageClickListener onUsageClickListener) {
        this.onUsageClickListener = onUsageClickListener;
    }


    public void setOnDosageClickListener(OnDosageClickListener onDosageClickListener) {
        this.onDosageClickListener = onDosageClickListener;
    }
}
