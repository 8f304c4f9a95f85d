/*
 * Drives the patient-group screens under Robolectric against the mock server inherited from
 * ServerScreenTest: the group list, one group's member grid, the letter-indexed picker that adds
 * members, and the rename screen. Each test starts an activity and waits for the server's answers
 * to fill its adapters. It then simulates taps and checks the request bodies posted, the toasts
 * shown and the intents started. Screens are chained by reading the intent one activity started
 * and starting the next activity with that same intent. A result is handed back to the caller with
 * receiveResult, because Robolectric does not deliver it on its own.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.R;
import com.talralin.ymz.model.SXJsonBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/** A patient group: its members (add, remove), adding members from the letter list, renaming. */
public class PatientGroupTest extends ServerScreenTest {

    /**
     * A GridView only creates child views once it is measured and laid out, and getChildAt reaches
     * only the children on screen. The grid is therefore laid out at 480 by 2000 on every call,
     * with the tall height keeping all cells of these small grids visible. Laying out again each
     * time also picks up adapter changes, such as a member removed just before.
     */
    private static View cell(GridView grid, int index) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        return grid.getChildAt(index);
    }

    /**
     * In the member grid, index 0 is the add tile and index 1 is the delete tile, so members start
     * at index 2. With two members the adapter count is 4.
     */
    private static String name(GridView grid, int index) {
        return ((TextView) cell(grid, index).findViewById(R.id.sx_id_group_patient_name)).getText().toString();
    }

    @Test
    public void groupsAreListedAddedOpenedAndDeleted() throws Exception {
        // The group list needs no extras, so an empty intent is enough.
        final SK_PatientGroupActivity a = start(SK_PatientGroupActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.xc_id_listview_plus_listview);
        // Header views are subtracted so that only group rows are counted: two groups from the
        // server's answer.
        await("two groups", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        // A row's label is the group name followed by its member count in brackets.
        assertEquals("高血压(2)", ((TextView) row(list, 0).findViewById(R.id.sk_id_drug_content_tv)).getText().toString());

        // a new group: a name with a special character is refused, a plain one is sent
        a.findViewById(R.id.sk_id_add_rl).performClick();
        // Tapping the add button shows a dialog, and the latest dialog is the one holding the name
        // field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText name = (EditText) dialog.findViewById(R.id.sx_id_hosptial_edit);
        name.setText("冠心病!");
        dialog.findViewById(R.id.sx_id_confirm_button).performClick();
        // A name containing "!" is refused with a toast, and the next check shows that no
        // group_add request reached the server.
        assertEquals("请勿输入特殊字符", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/patient/group_add"));
        name.setText("冠心病");
        dialog.findViewById(R.id.sx_id_confirm_button).performClick();
        RecordedRequest added = awaitRequest("/patient/group_add");
        // The body is form-encoded, so the non-ASCII name is matched as percent escapes. Passing
        // the body as the assertion message prints it if the check fails.
        assertTrue(body(added), body(added).contains("name=%E5%86%A0%E5%BF%83%E7%97%85") && body(added).contains("doctorId=1001"));
        // Success both closes the dialog and shows the confirmation toast.
        await("added", () -> !dialog.isShowing() && "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list is loaded twice on opening and again after the add: the taps below come after all three answers
        awaitAnswers("/patient/group_list", 3);

        // a tapped group opens its members
        tapRow(list, 1);
        // Row 1 is the second group, and opening it passes that group's id and name as string
        // extras.
        Intent members = shadowOf(a).getNextStartedActivity();
        assertEquals(SX_GroupManagementActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("22", members.getStringExtra("groupId"));
        assertEquals("糖尿病", members.getStringExtra("groupName"));

        // edit: check the first group, delete it, done sends its id
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        // While edit mode is on, a tap checks the row instead of opening the group.
        tapRow(list, 0);
        a.findViewById(R.id.sk_id_delete_btn).performClick();
        // Lets pending main-looper work run so that the deletion is reflected in the list before
        // the next read.
        idle();
        // The checked group leaves the list at once, before any request is sent, so row 0 now
        // shows the remaining group.
        assertEquals("糖尿病(1)", ((TextView) row(list, 0).findViewById(R.id.sk_id_drug_content_tv)).getText().toString());
        // A second tap on the same title button ends edit mode, and only then is the removal sent,
        // carrying the deleted group's id 21.
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest removed = awaitRequest("/patient/group_remove");
        assertTrue(body(removed), body(removed).contains("ids=21"));
        await("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the member screen for group 21 and waits for 4 cells: two tiles plus two members.
     * Several tests build on the screen this returns.
     */
    private SX_GroupManagementActivity openGroup() throws Exception {
        final SX_GroupManagementActivity a = start(SX_GroupManagementActivity.class,
                new Intent().putExtra("groupId", "21").putExtra("groupName", "高血压"));
        final GridView grid = (GridView) a.findViewById(R.id.sx_id_date_show_gridview);
        await("members", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        return a;
    }

    @Test
    public void theGroupShowsItsMembersAndRemovesTheMarkedOne() throws Exception {
        SX_GroupManagementActivity a = openGroup();
        // The member request names the group through its groupId form field.
        assertTrue(body(server.last("/patientGroup/listUser")).contains("groupId=21"));
        assertEquals("高血压", ((TextView) a.findViewById(R.id.sx_id_group_name_text)).getText().toString());
        GridView grid = (GridView) a.findViewById(R.id.sx_id_date_show_gridview);
        assertEquals("李明", name(grid, 2));
        assertEquals("王强", name(grid, 3));

        // the add tile opens the member list for this group
        cell(grid, 0).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(XC_AddPatientActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("21", add.getStringExtra("groupId"));

        // delete mode: the add tile rests, a tap takes a member off the grid, done sends the removal
        cell(grid, 1).performClick();
        // Delete mode puts a delete badge on each member cell.
        assertEquals(View.VISIBLE, cell(grid, 2).findViewById(R.id.sx_id_group_patient_delete).getVisibility());
        cell(grid, 0).performClick();
        // In delete mode the add tile does nothing, so no activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Tapping a member removes it from the grid: the count drops from 4 to 3, and the
        // following member shifts up to index 2.
        cell(grid, 2).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("王强", name(grid, 2));
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest removed = awaitRequest("/patientGroup/removeUser");
        // The removal names the member taken off the grid (1001) and the group it belongs to.
        assertTrue(body(removed), body(removed).contains("patientIds=1001") && body(removed).contains("groupId=21"));
        await("removed", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful removal, delete mode ends and the badges are hidden again.
        assertEquals(View.GONE, cell(grid, 2).findViewById(R.id.sx_id_group_patient_delete).getVisibility());
    }

    @Test
    public void membersAddedFromTheLetterListJoinTheGroup() throws Exception {
        // The group screen is opened first so that it is still alive to receive the broadcast the
        // picker sends when it finishes.
        SX_GroupManagementActivity group = openGroup();
        final XC_AddPatientActivity a = start(XC_AddPatientActivity.class, new Intent().putExtra("groupId", "21"));
        final ListView letters = (ListView) a.findViewById(R.id.xc_id_fragment_search_slide_listview);
        // Three letter sections are expected, with L first.
        await("letters", () -> letters.getAdapter().getCount() == 3);
        assertEquals("L", ((TextView) row(letters, 0).findViewById(R.id.xc_id_fragment_search_letter_view)).getText().toString());

        // add 刘芳 (L) and 张丽 (Z), then done
        ViewGroup l = (ViewGroup) row(letters, 0).findViewById(R.id.xc_id_fragment_search_content_gridview);
        // The tappable view inside a patient cell is xc_id_patient_time. After a tap its text
        // changes to the "added" label, as the check below shows for the Z patient.
        l.getChildAt(1).findViewById(R.id.xc_id_patient_time).performClick();
        ViewGroup z = (ViewGroup) row(letters, 2).findViewById(R.id.xc_id_fragment_search_content_gridview);
        z.getChildAt(0).findViewById(R.id.xc_id_patient_time).performClick();
        assertEquals("已添加", ((TextView) z.getChildAt(0).findViewById(R.id.xc_id_patient_time)).getText().toString());
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest added = awaitRequest("/patientGroup/addUser");
        // The chosen ids are joined with a comma, which the form body escapes as %2C. They appear
        // in tap order, the L patient before the Z patient.
        assertTrue(body(added), body(added).contains("patientIds=1002%2C1004") && body(added).contains("groupId=21"));
        await("closed", () -> a.isFinishing());

        // the group screen hears the broadcast and shows the two new members
        GridView grid = (GridView) group.findViewById(R.id.sx_id_date_show_gridview);
        // The two new members are appended after the existing cells: 4 + 2 = 6, at indexes 4 and 5
        // in the order they were sent.
        await("six cells", () -> grid.getAdapter().getCount() == 6);
        assertEquals("刘芳", name(grid, 4));
        assertEquals("张丽", name(grid, 5));
    }

    @Test
    public void aPatientTappedInTheLetterListOpensThatPatient() throws Exception {
        XC_AddPatientActivity a = start(XC_AddPatientActivity.class, new Intent().putExtra("groupId", "21"));
        final ListView letters = (ListView) a.findViewById(R.id.xc_id_fragment_search_slide_listview);
        await("letters", () -> letters.getAdapter().getCount() == 3);
        // Row 1 is the W section. A click on the grid item itself, not on its time view, opens the
        // patient rather than adding them.
        GridView w = (GridView) row(letters, 1).findViewById(R.id.xc_id_fragment_search_content_gridview);
        w.performItemClick(w.getChildAt(0), 0, 0);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(XL_PatientInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("1003", info.getStringExtra("patientId"));
        assertEquals("王强", info.getStringExtra("name"));
    }

    @Test
    public void withoutTheServerTheLetterListComesFromTheLastCopy() throws Exception {
        // Seeds a stored copy of the letter list under CONTACTS_LIST, holding a single Q section.
        XCApplication.base_sp.putString(XC_AddPatientActivity.CONTACTS_LIST,
                "{\"code\":\"0\",\"data\":[{\"key\":\"Q\",\"voList\":[{\"id\":\"7\",\"name\":\"钱七\"}]}]}");
        // The server answers with code 1, not 0, so the screen falls back to the stored copy.
        server.put("/patient/abclist", "{\"code\":\"1\",\"msg\":\"busy\",\"data\":[]}");
        XC_AddPatientActivity a = start(XC_AddPatientActivity.class, new Intent().putExtra("groupId", "21"));
        final ListView letters = (ListView) a.findViewById(R.id.xc_id_fragment_search_slide_listview);
        // Only the stored copy's single section appears.
        await("cached letters", () -> letters.getAdapter().getCount() == 1);
        assertEquals("Q", ((TextView) row(letters, 0).findViewById(R.id.xc_id_fragment_search_letter_view)).getText().toString());
    }

    @Test
    public void renamingRefusesABlankNameThenReturnsTheNewOne() throws Exception {
        SX_GroupManagementActivity group = openGroup();
        group.findViewById(R.id.sx_id_group_name_rl).performClick();
        // The name row starts the rename screen for a result, and the recorded intent carries the
        // current name.
        ShadowActivity.IntentForResult toRename = shadowOf(group).getNextStartedActivityForResult();
        assertEquals(SX_ChangeGroupNameActivity.class.getName(), toRename.intent.getComponent().getClassName());

        // Starting the rename screen with the exact recorded intent gives it the same extras the
        // group screen sent.
        final SX_ChangeGroupNameActivity a = start(SX_ChangeGroupNameActivity.class, toRename.intent);
        EditText edit = (EditText) a.findViewById(R.id.sx_id_group_name_edit);
        assertEquals("高血压", edit.getText().toString());
        a.findViewById(R.id.sx_id_clear_text).performClick();
        // A name made only of spaces counts as blank: a toast is shown and no /modify request is
        // sent.
        edit.setText("  ");
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals("请输入修改的分组名字", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/modify"));

        edit.setText("高血压随访");
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest modified = awaitRequest("/modify");
        assertTrue(body(modified), body(modified).contains("id=21") && body(modified).contains("doctorId=1001"));
        await("closed", () -> a.isFinishing());
        // The rename screen finishes with result code 1, which is Activity.RESULT_FIRST_USER, not
        // RESULT_OK.
        assertEquals(1, shadowOf(a).getResultCode());
        // Feeds the rename screen's result into the group screen, which then shows the new name
        // and stays open.
        shadowOf(group).receiveResult(toRename.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("高血压随访", ((TextView) group.findViewById(R.id.sx_id_group_name_text)).getText().toString());
        assertFalse(group.isFinishing());
    }

    @Test
    public void theGroupScreenTakesMembersFromTheBroadcast() throws Exception {
        SX_GroupManagementActivity a = openGroup();
        SXJsonBean p = new SXJsonBean();
        p.setId("1005");
        p.setName("赵刚");
        ArrayList<SXJsonBean> list = new ArrayList<SXJsonBean>();
        list.add(p);
        // Sends a refresh broadcast carrying one patient under the "Patient" extra, as the picker
        // would.
        a.sendBroadcast(new Intent(SX_GroupManagementActivity.REFRESH_PATIENT_COUNT).putParcelableArrayListExtra("Patient", list));
        GridView grid = (GridView) a.findViewById(R.id.sx_id_date_show_gridview);
        // The broadcast patient is appended after the existing cells, giving 4 + 1 = 5 cells with
        // the new one at index 4.
        await("five cells", () -> grid.getAdapter().getCount() == 5);
        assertEquals("赵刚", name(grid, 4));
    }
}
