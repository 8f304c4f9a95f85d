/*
 * Turns a flat list of patient entries into item_patient rows for a RecyclerView, each showing an
 * avatar, either the name or a fixed unverified label, an optional note, the registration fee and
 * a coupon badge. The list is held by reference and swapped through setData, which redraws every
 * row, and getItemCount treats a null list as empty. Every bind resets each visibility and text it
 * touches, because holders are recycled and would otherwise keep the previous row's state. A click
 * hands only the row position to the listener, so the caller must index into the same list it
 * passed in.
 */
package com.zenrilix.doctorapp.ui.main.patientList;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.zenrilix.common.utils.ViewUtils;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.PatientListBean;
import com.zenrilix.doctorapp.util.Rounded20ImageView;

import java.util.List;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called; until then row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same entries.
     */
    private List<PatientListBean.DataBean.PatientsBean> mDatas;
    private LayoutInflater mInflater;

    public PatientAdapter(Context context, List<PatientListBean.DataBean.PatientsBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and redraws all rows at once, with no per-item diffing.
     */
    public void setData(List<PatientListBean.DataBean.PatientsBean> mDatas){
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_patient, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Requires position to be below mDatas.size(), which getItemCount guarantees for a
        // non-null list.
        final PatientListBean.DataBean.PatientsBean patientsBean = mDatas.get(position);

        // Reset to visible first, since a recycled holder may still have the divider hidden from a
        // former last row.
        holder.line.setVisibility(View.VISIBLE);
        // Only the last row loses its divider, e.g. in a list of 5 rows, position 4.
        if (position == mDatas.size() - 1) {
            holder.line.setVisibility(View.GONE);
        }


        // Avatar source order: a non-blank URL, else a bitmap built from the name's last
        // character, else default_head; isTrimEmpty counts whitespace-only strings as empty.
        if (!StringUtils.isTrimEmpty(patientsBean.getHeadPortrait())) {
            Glide.with(mContext)
                    .load(patientsBean.getHeadPortrait())
                    .error(R.drawable.default_head)
                    .into(holder.iv_head);
        } else {//没有头像显示,显示拼接的
            String name = patientsBean.getPatientName();
            if (!StringUtils.isTrimEmpty(name)) {
                // Only the final character is passed, e.g. the name "Wang Li" gives "i".
                Bitmap bitMap = ViewUtils.GetUserImageByNickName(name.substring(name.length() - 1));
                Glide.with(mContext)
                        .load(bitMap)
                        .error(R.drawable.default_head)
                        .into(holder.iv_head);
            } else {//两者都没有
                // Neither a photo nor a name, so the default drawable is loaded directly.
                Glide.with(mContext)
                        .load(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .into(holder.iv_head);
            }
        }

        // Both are hidden first so that exactly one of them is shown below.
        holder.tvPatientName.setVisibility(View.GONE);
        holder.tvPatient_wsm.setVisibility(View.GONE);


        // Only authenticated patients show their real name; the others show the fixed label
        // instead.
        if (patientsBean.isAuthentication()) {
            holder.tvPatientName.setVisibility(View.VISIBLE);
            holder.tvPatientName.setText(patientsBean.getPatientName());
        } else {
            holder.tvPatient_wsm.setVisibility(View.VISIBLE);
            holder.tvPatient_wsm.setText("未实名");
        }

        // Cleared first so a recycled row does not keep an older note; the note "VIP" becomes "
        // (VIP)".
        holder.tvPatientNote.setText("");
        if (!TextUtils.isEmpty(patientsBean.getPatientNote())) {
            holder.tvPatientNote.setText(" (" + patientsBean.getPatientNote() + ")");
        }

        //挂号费
        holder.tv_consultationFee.setText(patientsBean.getRegistrationFee() + "元");

        //赠送优惠券
        holder.ll_quan.setVisibility(View.INVISIBLE);
        // The badge was set INVISIBLE just above, which keeps its space in the layout so rows line
        // up whether or not a coupon is shown.
        if (patientsBean.isCouponAutoSendEnabled()) {
            holder.ll_quan.setVisibility(View.VISIBLE);
        }

        // The listener is read at click time, so one set after binding still receives clicks; it
        // gets the position captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            //传递处理点击事件出去
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row so binding needs no further findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPatient_wsm, tvPatientNote;
        LinearLayout ll_item;
        View line;
        Rounded20ImageView iv_head;
        TextView tvPatientName;
        private final TextView tv_consultationFee;
        LinearLayout ll_consultation_fee, ll_quan;//咨询费，赠送优惠券

        public ViewHolder(View view) {
            super(view);
            tvPatient_wsm = view.findViewById(R.id.tvPatient_wsm);
            tvPatientNote = view.findViewById(R.id.tvPatientNote);
            ll_item = view.findViewById(R.id.ll_item);
            line = view.findViewById(R.id.line);
            iv_head = view.findViewById(R.id.iv_head);
            tvPatientName = view.findViewById(R.id.tvPatientName);

            tv_consultationFee = view.findViewById(R.id.tv_consultationFee);
            ll_consultation_fee = view.findViewById(R.id.ll_consultation_fee);
            ll_quan = view.findViewById(R.id.ll_quan);
        }
    }

    /**
     * Receives only the adapter position; the caller resolves it against its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
