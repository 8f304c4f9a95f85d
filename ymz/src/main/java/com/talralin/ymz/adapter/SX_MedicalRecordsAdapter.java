/*
 * Shows a patient's medical records as list rows, with a ViewHolder caching the row's views. Each
 * bind fills the month header, day, time, a source line that join builds from hospital, department
 * and doctor, the record text, and a strip of images rebuilt from the bean's pictures. The month
 * header shows only when the bean says it starts a new month, so the list must keep the order in
 * which that flag was worked out.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.talralin.ymz.R;
import com.talralin.ymz.model.Picture;
import com.talralin.ymz.model.SX_MedicalRecordsInfo;

import java.util.List;

/**
 * 诊疗记录（SX_MedicalRecordsActivity）：新月份的第一条上显示"某年某月"，每条有日、时间、医院科室医生、内容和图片
 */
public class SX_MedicalRecordsAdapter extends XCBaseAdapter<SX_MedicalRecordsInfo> {

    public SX_MedicalRecordsAdapter(Context context, List<SX_MedicalRecordsInfo> list) {
        super(context, list);
        options = XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xl_d_pic_default);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sx_l_adapter_medical_records_item, null);
            holder = new ViewHolder();
            holder.month = (TextView) convertView.findViewById(R.id.sx_id_medical_records_month);
            holder.day = (TextView) convertView.findViewById(R.id.sx_id_medical_records_day);
            holder.time = (TextView) convertView.findViewById(R.id.sx_id_medical_records_time);
            holder.source = (TextView) convertView.findViewById(R.id.sx_id_medical_records_source);
            holder.content = (TextView) convertView.findViewById(R.id.sx_id_medical_records_content);
            holder.pictures = (LinearLayout) convertView.findViewById(R.id.sx_id_medical_records_pictures);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set even when the header is hidden, so a recycled view never shows an old
        // month label when it becomes visible.
        holder.month.setVisibility(bean.isNewMonth() ? View.VISIBLE : View.GONE);
        holder.month.setText(bean.getYear_and_month());
        holder.day.setText(bean.getDay());
        holder.time.setText(bean.getTime());
        holder.source.setText(join(bean.getHostital(), bean.getDepartment(), bean.getDoctor()));
        holder.content.setText(bean.getRecord_content());
        // Old thumbnails are removed because recycled rows keep their children. getPictures() is
        // iterated directly, so it must return a list, which may be empty.
        holder.pictures.removeAllViews();
        for (Picture picture : bean.getPictures()) {
            ImageView iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.sx_l_adapter_medical_records_pic, holder.pictures, false);
            displayImage(picture.getUrl(), iv, options);
            holder.pictures.addView(iv);
        }
        // An empty picture list hides the strip so it takes no space.
        holder.pictures.setVisibility(bean.getPictures().isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Joins the non-empty parts with two spaces. Example: ("H", "", "D") gives "H  D", and
     * all-null or all-empty parts give an empty string.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null && p.length() > 0) {
                // The separator goes before a part only when something was already appended, so
                // there is never a leading or doubled gap.
                sb.append(sb.length() > 0 ? "  " : "").append(p);
            }
        }
        return sb.toString();
    }

    static class ViewHolder {
        TextView month, day, time, source, content;
        LinearLayout pictures;
    }
}
