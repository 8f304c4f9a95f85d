/*
 * Sets up the title and one image view in initWidgets and has no listeners or refresh work. The
 * only decision is which loader receives the FILE_PATH string, and the intent's flag bits make it.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

import java.io.File;

/**
 * One picture at full size, titled PICTURE_NAME. FILE_PATH is an image address when the intent has
 * the flag FLAG_GRANT_READ_URI_PERMISSION (callers' "flag 1"), otherwise the path of a local file.
 */
public class SX_ShowPictureActivity extends DBActivity {

    private ImageView sx_id_show_picture_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_show_picture);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment titleFragment = new XCTitleCommonFragment();
        titleFragment.setTitleLeft(true, "");
        titleFragment.setTitleCenter(true, getIntent().getStringExtra("PICTURE_NAME"));
        addFragment(R.id.xc_id_model_titlebar, titleFragment);

        sx_id_show_picture_image = getViewById(R.id.sx_id_show_picture_image);
        String path = getIntent().getStringExtra("FILE_PATH");
        // Without FILE_PATH the screen keeps its title and leaves the image empty.
        if (path == null) {
            return;
        }
        // The flag is tested as a single bit, so other flags on the intent do not change the
        // choice.
        if ((getIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) {
            displayImage(path, sx_id_show_picture_image);
        } else {
            // Uri.fromFile expects a file path, not a web address, which is why the flag decides
            // the branch.
            sx_id_show_picture_image.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
