/*
 * Displays, without editing, what the previous screen passed. The version label comes from the
 * intent action, so any action other than OLD, including none, reads as the new version. The
 * number is shown as given, and up to two local photos are loaded from the comma-separated
 * filePath extra. There are no listeners and no network refresh.
 */
package com.talralin.ymz.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

import java.io.File;

/**
 * Identity verification with the practice certificate that a qualification screen handed on: its
 * version (action NEW or OLD), its number (doctorPracticeCertificateString) and its photo files
 * (filePath; the old version's two joined by a comma). The tree holds no more of this screen: this is
 * its smallest form, which shows what it was handed.
 */
public class SX_IdentityAuthenticationActivityV2 extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_identity_authentication_v2);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment titleFragment = new XCTitleCommonFragment();
        titleFragment.setTitleLeft(true, "");
        titleFragment.setTitleCenter(true, "身份认证");
        addFragment(R.id.xc_id_model_titlebar, titleFragment);

        ((TextView) getViewById(R.id.sx_id_certificate_version_show)).setText("OLD".equals(getIntent().getAction()) ? "旧版医师执业证" : "新版医师执业证");
        ((TextView) getViewById(R.id.sx_id_certificate_number_show)).setText(getIntent().getStringExtra("doctorPracticeCertificateString"));
        String filePath = getIntent().getStringExtra("filePath");
        // A missing filePath gives no paths, so both images are hidden. "a.jpg,b.jpg" gives two
        // paths, one per image view.
        String[] paths = filePath == null ? new String[0] : filePath.split(",");
        int[] images = {R.id.sx_id_certificate_image1, R.id.sx_id_certificate_image2};
        // Paths beyond the second are ignored. Any view without a path is set to GONE, so a single
        // path leaves only the first image visible.
        for (int i = 0; i < images.length; i++) {
            ImageView image = getViewById(images[i]);
            if (i < paths.length) {
                // Each path is read as a local file, not as a web address.
                image.setImageURI(Uri.fromFile(new File(paths[i])));
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
