/*
 * Shows the doctor's name in the clinic-name field and loads the avatar URL into the clinic image
 * with Glide, both taken from the Intent that newIntent builds. The views are bound by ButterKnife
 * from the layout that getLayoutRes names. The one action handled is the go-to-main button, which
 * records a flag in shared preferences, starts the main screen and finishes this one.
 */
package com.zenrilix.doctorapp.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivity;
import com.zenrilix.doctorapp.ui.main.MainActivity;
import com.zenrilix.doctorapp.util.Rounded20ImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The clinic set-up ("装修开诊") that the certification centre opens once the doctor is certified,
 * with the doctor's name and avatar. Smallest form: the form's views; going to the main screen
 * records the set-up ("isHospitalRenovation"), after which the centre leads straight to the main
 * screen.
 */
public class DoctorHospatialActivity extends BaseActivity {
    @BindView(R.id.image_view)
    GifImageView image_view;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.ll_hospital_name)
    LinearLayout llHospitalName;
    @BindView(R.id.tv_hospital_location)
    TextView tvHospitalLocation;
    @BindView(R.id.ll_hospital_location)
    LinearLayout llHospitalLocation;
    @BindView(R.id.et_hospital_type)
    TextView etHospitalType;
    @BindView(R.id.ll_hospital_type)
    LinearLayout llHospitalType;
    @BindView(R.id.tv_doctor_qualification)
    TextView tvDoctorQualification;
    @BindView(R.id.iv_hospatial_iamge)
    Rounded20ImageView ivHospatialIamge;
    @BindView(R.id.et_hospital_info)
    EditText etHospitalInfo;
    @BindView(R.id.iv_upload)
    Rounded20ImageView ivUpload;
    @BindView(R.id.iv_video)
    Rounded20ImageView ivVideo;
    @BindView(R.id.btn_goto_main)
    Button btnGotoMain;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.tv_zs_name)
    EditText tvZsName;
    @BindView(R.id.ll_doctor_qualification)
    LinearLayout llDoctorQualification;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * The extras "name" and "headUrl" are the only input. initView reads them back under the same
     * keys, so the two places must agree.
     */
    public static Intent newIntent(Context context, String name, String headUrl) {
        return new Intent(context, DoctorHospatialActivity.class).putExtra("name", name).putExtra("headUrl", headUrl);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_doctor_hospatial;
    }

    @Override
    public void initView() {
        // A missing "name" extra gives null, which leaves the field empty.
        tvHospitalName.setText(getIntent().getStringExtra("name"));
        // Glide.with(this) ties the image request to this activity's lifecycle, so the load is
        // dropped once the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("headUrl")).into(ivHospatialIamge);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // Only the go-to-main button is handled; any other view passed here does nothing.
        if (view.getId() == R.id.btn_goto_main) {
            // The flag goes into the "isFaceTest" preferences file under "isHospitalRenovation",
            // written asynchronously by apply(). Any reader must use the same file name and key.
            getSharedPreferences("isFaceTest", Context.MODE_PRIVATE).edit().putBoolean("isHospitalRenovation", true).apply();
            startActivity(MainActivity.newIntent(mContext));
            // Finishing here removes the set-up screen, so back from the main screen does not
            // return to it.
            finish();
        }
    }
}
