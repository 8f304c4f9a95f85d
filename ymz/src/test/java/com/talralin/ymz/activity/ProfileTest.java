/*
 * Runs the doctor's profile screens under Robolectric with a paused looper, against a test server
 * that serves recorded replies from a data folder. setUp starts the server and stores the doctor
 * id and token that the detail request must send, and tearDown stops the server after each test.
 * openProfile builds the profile screen and waits until the detail reply has filled the real name,
 * so each test starts from a loaded screen. Sub-screens are built from the intent the profile
 * started for result. Their result code and intent are then fed back with receiveResult to check
 * what the profile shows next.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.R;
import com.talralin.ymz.Waits;
import com.talralin.ymz.model.AuthDataInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import standin.Server;

/**
 * The doctor's profile and verified data against the stand-in server: the rows come from user/detail and
 * a row's sub-screen hands its edit back; a verification locks the verified rows; the title is picked from
 * the ranks; the verified data opens its card images.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileTest {

    /**
     * A fresh server for each test, started in setUp and stopped in tearDown.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        // The path is resolved against the working directory of the test run.
        server.load(new File("../stubs/data/ymz"));
        // The user/detail request body is checked to carry these two stored values.
        XCApplication.base_sp.putString("doctorId", "10001");
        XCApplication.base_sp.putString("token", "tk-1");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private SX_PersonalDataActivity openProfile() throws Exception {
        // setup() takes the screen through create, start and resume. The detail arrives
        // asynchronously, so the real name is polled until it is non-empty.
        final SX_PersonalDataActivity profile = Robolectric.buildActivity(SX_PersonalDataActivity.class).setup().get();
        Waits.until("the detail came", () -> text(profile, R.id.sx_id_true_name_show).length() > 0);
        return profile;
    }

    @Test
    public void profileShowsTheDoctorsDetailAndARowsEditComesBack() throws Exception {
        SX_PersonalDataActivity profile = openProfile();
        // The form body of the last user/detail request, read as UTF-8.
        String sent = server.last("/user/detail").getBody().readString(StandardCharsets.UTF_8);
        assertTrue(sent.contains("doctorId=10001") && sent.contains("token=tk-1"));
        assertEquals("王明", text(profile, R.id.sx_id_true_name_show));
        assertEquals("市中心医院", text(profile, R.id.sx_id_hospital_show));
        assertEquals("主治医师", text(profile, R.id.sx_id_professional_ranks_and_show));
        assertEquals("高血压、冠心病", text(profile, R.id.sx_id_be_good_at_show));

        // The good-at row opens the change screen for a result, and that screen is pre-filled with
        // the current text.
        profile.findViewById(R.id.sx_id_be_good_at_rl).performClick();
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(SX_ChangePersonalDataActivity.class.getName(), open.getComponent().getClassName());
        SX_ChangePersonalDataActivity edit = Robolectric.buildActivity(SX_ChangePersonalDataActivity.class, open).setup().get();
        EditText field = edit.findViewById(R.id.sx_id_change_personal_data_edit);
        assertEquals("高血压、冠心病", field.getText().toString());
        field.setText("糖尿病");
        // Saving finishes the change screen with its result. Nothing delivers that result by
        // itself here, so receiveResult passes it to the profile by hand.
        edit.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(profile).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("糖尿病", text(profile, R.id.sx_id_be_good_at_show));
    }

    @Test
    public void aVerificationInReviewOrDoneLocksTheVerifiedRows() throws Exception {
        // With this authStatus stored before opening, the name and hospital rows stop taking
        // clicks and the arrow is hidden. The phone row stays clickable.
        XCApplication.base_sp.putString("authStatus", "0");
        SX_PersonalDataActivity profile = openProfile();
        assertFalse(profile.findViewById(R.id.sx_id_true_name_rl).isClickable());
        assertFalse(profile.findViewById(R.id.sx_id_hospital_rl).isClickable());
        assertEquals(View.GONE, profile.findViewById(R.id.sx_id_arrow4).getVisibility());
        assertTrue(profile.findViewById(R.id.sx_id_phone_number_rl).isClickable());
    }

    @Test
    public void theTitleIsPickedFromTheRanks() throws Exception {
        SX_PersonalDataActivity profile = openProfile();
        profile.findViewById(R.id.sx_id_professional_ranks_and_titles_rl).performClick();
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        SX_ProfessionalRanksActivity ranks = Robolectric.buildActivity(SX_ProfessionalRanksActivity.class, open).setup().get();
        ListView list = ranks.findViewById(R.id.sx_id_professional_ranks_list);
        // The rank list opens with position 2 checked. Picking position 0 yields the other title,
        // which the profile shows once the result is handed back.
        assertEquals(2, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(0);
        shadowOf(profile).receiveResult(open, shadowOf(ranks).getResultCode(), shadowOf(ranks).getResultIntent());
        assertEquals("主任医师", text(profile, R.id.sx_id_professional_ranks_and_show));
    }

    @Test
    public void verifiedDataOpensTheWorkCardAndTellsOfAMissingCertificate() throws Exception {
        // The info carries two image URLs, and the work-card one must reach the picture screen
        // unchanged under FILE_PATH.
        Intent start = new Intent().putExtra("AuthDataInfo",
                new AuthDataInfo("10001", "1", "1", "http://img.test/photo.jpg", "http://img.test/card.jpg", ""));
        final SX_AuthDataActivity data = Robolectric.buildActivity(SX_AuthDataActivity.class, start).setup().get();
        // Department and title come only with the detail reply, hence the wait on the name.
        Waits.until("the detail came", () -> text(data, R.id.sx_id_name_show).length() > 0);
        assertEquals("心内科", text(data, R.id.sx_id_department_show));
        assertEquals("主治医师", text(data, R.id.sx_id_title_show));

        data.findViewById(R.id.sx_id_see_pic_for_my_work_permit).performClick();
        Intent show = shadowOf(data).getNextStartedActivity();
        assertEquals(SX_ShowPictureActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("http://img.test/card.jpg", show.getStringExtra("FILE_PATH"));
        // The picture screen built from that intent shows the work-card title.
        SX_ShowPictureActivity picture = Robolectric.buildActivity(SX_ShowPictureActivity.class, show).setup().get();
        assertEquals("工作证", text(picture, R.id.xc_id_titlebar_center_textview));

        // The certificate button finds nothing it can show and answers with a toast.
        data.findViewById(R.id.sx_id_see_pic_for_vocational).performClick();
        assertEquals("没有找到一张可显示的执业资格证哦~", ShadowToast.getTextOfLatestToast());
    }
}
