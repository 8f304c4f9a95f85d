/*
 * Tests the video consult screens against the server's data files. The list holds two requests,
 * and a row tap opens a status dialog. Refusing picks a reason from /cancelVideoReason, and
 * starting goes through /reservation/startVideo. Whether a call then opens depends on the video
 * SDK flag in UtilSP and on the IM login of LoginHelper. The flag is stored, so it is set off
 * after each test to keep it from carrying over. The detail screen's refusal is tested the same
 * way.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.util.SP.UtilSP;
import com.tencent.qcloud.presenters.LoginHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Video consults: the requests, their status dialog, starting a call (after the IM login), refusing with a reason. */
public class VideoConsultTest extends ServerScreenTest {

    @After
    public void sdkOff() {
        UtilSP.setAVSDKStatus(false);
    }

    /**
     * The list is ready once the adapter holds both requests from the data files.
     */
    private TF_AskVideoListActivity list() throws Exception {
        final TF_AskVideoListActivity a = start(TF_AskVideoListActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.tf_id_video_list);
        await("two requests", () -> list.getAdapter().getCount() == 2);
        return a;
    }

    private static Dialog statusDialog(TF_AskVideoListActivity a, int index) {
        // Tapping a row opens its status dialog, which is then the latest dialog shown.
        tapRow((ListView) a.findViewById(R.id.tf_id_video_list), index);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shown(Dialog d, int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aRefusalSendsTheChosenReasonAndTheListIsAskedForAgain() throws Exception {
        final TF_AskVideoListActivity a = list();
        assertEquals("王五", ((TextView) row((ListView) a.findViewById(R.id.tf_id_video_list), 0).findViewById(R.id.tf_id_video_name)).getText().toString());
        Dialog status = statusDialog(a, 0);
        // The first request offers both starting the call and refusing it.
        assertTrue(status.isShowing());
        assertTrue(((TextView) status.findViewById(R.id.tv_symptom)).getText().toString().contains("头痛三天"));
        assertTrue(shown(status, R.id.btn_video_request) && shown(status, R.id.btn_video_refuse));

        status.findViewById(R.id.btn_video_refuse).performClick();
        // Refusing first loads the reasons, with the reservation id in the query; the reason
        // dialog appears only after that answer.
        assertEquals("/cancelVideoReason?reservationId=7001", awaitRequest("/cancelVideoReason").getPath());
        await("reasons", () -> a.resonDialog != null && a.resonDialog.isShowing());
        ListView reasons = (ListView) a.resonDialog.findViewById(R.id.list_reson);
        // The reason rows are numbered from 1, so index 1 shows 2.
        assertEquals("2、", ((TextView) row(reasons, 1).findViewById(R.id.tv_num)).getText().toString());
        row(reasons, 1).findViewById(R.id.tv).performClick();
        // Tapping a reason posts its id. Row 1 carries id 2 here, and row 0 carries id 1 in the
        // detail test.
        assertEquals("reservationId=7001&cancelReasonId=2", body(awaitRequest("/rejectVideo")));
        // getPath includes the query, hence startsWith. A count of 2 means the refusal made the
        // list load again.
        await("list asked again", () -> server.requests.stream().filter(r -> r.getPath().startsWith("/reservation/list")).count() == 2);
        assertTrue(!a.resonDialog.isShowing() && !status.isShowing());
    }

    @Test
    public void aStartedVideoOpensTheCallAndTheStatusDecidesTheButtons() throws Exception {
        // With the SDK flag on, the started video can open the call.
        UtilSP.setAVSDKStatus(true);
        TF_AskVideoListActivity a = list();
        Dialog status = statusDialog(a, 1);
        // status 4, not timed out: the call can be started, no longer refused
        assertTrue(shown(status, R.id.btn_video_request));
        assertEquals(View.GONE, status.findViewById(R.id.btn_video_refuse).getVisibility());
        status.findViewById(R.id.btn_video_request).performClick();
        // The start posts the reservation id. The call screen gets the patient id of that request
        // and, as videoDurationId, the id from the start answer.
        assertEquals("reservationId=7002", body(awaitRequest("/reservation/startVideo")));
        await("call", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(SX_LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("2003", call.getStringExtra("patientId"));
        assertEquals("9001", call.getStringExtra("videoDurationId"));
        SX_LiveActivity live = start(SX_LiveActivity.class, call);
        live.findViewById(R.id.sx_id_live_hang_up).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void aConsultStartedAfterTheImLoginOpensTheCallAndAfterItsFailureIsRefused() throws Exception {
        // the login's IM sign-in (SX_LoginActivityV2 with the signature of user/sig) tells its result by broadcast
        com.talralin.ymz.Waits.clearStatic(LoginHelper.class, "loginHelper");
        // A non-empty signature lets the IM sign-in succeed, so the call opens here without the
        // SDK flag being set.
        LoginHelper.getLoginHelper(org.robolectric.RuntimeEnvironment.getApplication()).imLogin("dr_1001", "stand-in-user-sig");
        final TF_AskVideoListActivity a = list();
        statusDialog(a, 1).findViewById(R.id.btn_video_request).performClick();
        await("call", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SX_LiveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // An empty signature makes the sign-in fail, so the next start request is still sent but
        // gets the toast and no call.
        LoginHelper.getLoginHelper(org.robolectric.RuntimeEnvironment.getApplication()).imLogin("dr_1001", "");
        // Counting the requests first ensures the toast checked belongs to this tap's start
        // request.
        int before = server.requests.size();
        statusDialog(a, 1).findViewById(R.id.btn_video_request).performClick();
        await("refused", () -> server.requests.size() > before && "视频模块初始化失败，重启应用试试吧！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aStartTheServerRefusesShowsItsMessageAndNoSdkNoCall() throws Exception {
        // An answer with code 3 makes the screen show the server's msg in a dialog instead of
        // opening the call.
        server.put("/reservation/startVideo", "{\"code\":\"3\",\"msg\":\"该咨询已被取消\",\"data\":[]}");
        TF_AskVideoListActivity a = list();
        statusDialog(a, 0).findViewById(R.id.btn_video_request).performClick();
        awaitRequest("/reservation/startVideo");
        // The null check keeps await polling while the latest dialog has no such text view.
        await("message", () -> ShadowDialog.getLatestDialog().findViewById(R.id.sx_id_custom_text) != null
                && "该咨询已被取消".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sx_id_custom_text)).getText().toString()));

        // the video SDK is not ready: a toast and no call
        server.put("/reservation/startVideo", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":\"9002\"}]}");
        int before = server.requests.size();
        statusDialog(a, 0).findViewById(R.id.btn_video_request).performClick();
        await("toast", () -> server.requests.size() > before && "视频模块初始化失败，重启应用试试吧！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aRequestWithoutTextShowsNoSymptomsOfTheOneShownBefore() throws Exception {
        // Request 7002 has empty content; its dialog must not keep the symptom text of the dialog
        // opened before it.
        server.put("/reservation/list", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"reservationId\":\"7001\",\"patientId\":\"2002\","
                + "\"patientName\":\"王五\",\"content\":\"头痛三天\",\"file\":[],\"status\":2,\"timeOut\":0},{\"reservationId\":\"7002\","
                + "\"patientId\":\"2003\",\"patientName\":\"赵六\",\"content\":\"\",\"file\":[],\"status\":4,\"timeOut\":0}]}");
        TF_AskVideoListActivity a = list();
        Dialog status = statusDialog(a, 0);
        assertEquals("头痛三天", ((TextView) status.findViewById(R.id.tv_symptom)).getText().toString());
        // Cancel closes the first dialog before the second row is tapped.
        status.findViewById(R.id.btn_video_cancel).performClick();
        status = statusDialog(a, 1);
        assertEquals("", ((TextView) status.findViewById(R.id.tv_symptom)).getText().toString());
    }

    @Test
    public void theDetailIsShownRefusedAndAskedForAgain() throws Exception {
        final YY_VideoDetailActivity d = start(YY_VideoDetailActivity.class, new Intent().putExtra(YY_VideoDetailActivity.RESERVATION_ID, "7001"));
        // The detail is asked for with the reservation id from the extra in the query.
        assertEquals("/reservation/detail?reservationId=7001", awaitRequest("/reservation/detail").getPath());
        await("detail", () -> "王五".equals(((TextView) d.findViewById(R.id.tf_id_video_name)).getText().toString()));
        d.findViewById(R.id.yy_id_video_refuse).performClick();
        await("reasons", () -> d.resonDialog != null && d.resonDialog.isShowing());
        row((ListView) d.resonDialog.findViewById(R.id.list_reson), 0).findViewById(R.id.tv).performClick();
        assertEquals("reservationId=7001&cancelReasonId=1", body(awaitRequest("/rejectVideo")));
        // A refusal from the detail screen loads the detail again, so two detail requests are
        // recorded in all.
        await("detail again", () -> server.requests.stream().filter(r -> r.getPath().startsWith("/reservation/detail")).count() == 2);
    }
}
