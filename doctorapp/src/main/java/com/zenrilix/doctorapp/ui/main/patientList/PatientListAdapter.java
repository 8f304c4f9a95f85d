/*
 * Turns search results of type BasicResponse.PatientInfoForGroup into item_patient_search rows
 * with a circular avatar, the name, an optional note and, when the constructor flag is set, the
 * mobile number. As in the other patient adapter, the list is held by reference, setData redraws
 * every row and a null list yields zero rows. Each bind sets every visibility it touches so that
 * recycled holders start clean. A click hands the listener both the position and the patient id as
 * a string, so the caller need not keep its own list.
 */
package com.zenrilix.doctorapp.ui.main.patientList;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.utils.ViewUtils;
import com.zenrilix.doctorapp.R;

import java.util.List;

public class PatientListAdapter extends RecyclerView.Adapter<PatientListAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    private Context mContext;
    private List<BasicResponse.PatientInfoForGroup> mDatas;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction and applied to every row: true shows the mobile-number block, false
     * hides it.
     */
    private boolean isMobil;

    public PatientListAdapter(Context context, List<BasicResponse.PatientInfoForGroup> mDatas, boolean isMobil) {
        mContext = context;
        this.mDatas = mDatas;
        this.isMobil = isMobil;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and redraws all rows; the list is not copied.
     */
    public void setData(List<BasicResponse.PatientInfoForGroup> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_patient_search, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Requires position to be below mDatas.size(), which getItemCount ensures.
        final BasicResponse.PatientInfoForGroup data = mDatas.get(position);

        holder.tvPatient.setText(data.getPatientName());

        // Reset to visible first so a recycled former last row shows its divider again.
        holder.line.setVisibility(View.VISIBLE);
        if (position == mDatas.size() - 1) {
            holder.line.setVisibility(View.GONE);
        }

        // Both branches set the block's visibility, so a recycled holder never keeps the other
        // mode's state.
        if (isMobil) {
            holder.tvPatient_number.setText(data.getPatientMobile());
            holder.cl_number.setVisibility(View.VISIBLE);
        } else {
            holder.cl_number.setVisibility(View.GONE);
        }


        // Unlike the name check below, this uses isEmpty, so a whitespace-only URL counts as
        // present and is handed to Glide.
        if (!StringUtils.isEmpty(data.getHeadPortrait())) {
            Glide.with(mContext)
                    .load(data.getHeadPortrait())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.default_head)

                    .into(holder.iv_head);
        } else {//没有头像显示,显示拼接的
            String name = data.getPatientName();
            if (!StringUtils.isTrimEmpty(name)) {
                // Only the last character of the name is passed, e.g. "Wang Li" gives "i".
                Bitmap bitMap = ViewUtils.GetUserImageByNickName(name.substring(name.length() - 1));
                Glide.with(mContext)
                        .load(bitMap)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.default_head)
                        .into(holder.iv_head);
            } else {//两者都没有
                // With neither a photo nor a name, icon_portrait_nohead is shown, and default_head
                // only if that load fails.
                Glide.with(mContext)
                        .load(R.drawable.icon_portrait_nohead)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.default_head)
                        .into(holder.iv_head);
            }
        }

        // Null and "" both hide the note; the note "VIP" is shown as " (VIP)".
        if (data.getPatientNote() != null && !data.getPatientNote().equals("")) {
            holder.tvPatient_bz.setText(" (" + data.getPatientNote() + ")");
            holder.tvPatient_bz.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared as well as hidden so a recycled holder holds no stale note.
            holder.tvPatient_bz.setText("");
            holder.tvPatient_bz.setVisibility(View.GONE);

        }

        // The unverified label is hidden in every row of this list.
        holder.tvPatient_wsm.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(v -> {
            //传递处理点击事件出去
            if (onItemClickListener != null) {
                // The id is turned into a String by concatenation before it goes to the listener.
                onItemClickListener.onItemClick(position, data.getPatientId() + "");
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
        ImageView iv_head;
        TextView tvPatient, tvPatient_bz, tvPatient_wsm, tvPatient_number;
        ConstraintLayout cl_number;
        LinearLayout ll_item;
        View line;

        public ViewHolder(View view) {
            super(view);
            tvPatient_number = view.findViewById(R.id.tvPatient_number);
            tvPatient_wsm = view.findViewById(R.id.tvPatient_wsm);
            tvPatient_bz = view.findViewById(R.id.tvPatient_bz);
            ll_item = view.findViewById(R.id.ll_item);
            line = view.findViewById(R.id.line);
            iv_head = view.findViewById(R.id.iv_head);
            tvPatient = view.findViewById(R.id.tvPatient);
            cl_number = view.findViewById(R.id.cl_number);
        }
    }

    /**
     * Gives both the position and the patient id, so a handler can act on the id alone.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String patientId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
