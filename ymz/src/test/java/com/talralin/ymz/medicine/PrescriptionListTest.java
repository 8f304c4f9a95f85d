/*
 * Covers the prescription-list screens: the screen of lists with its edit mode, the form for a new
 * list, a list's own drugs, the drug picker that adds to a list, and the rename form. Each test
 * builds one activity, lets the server's reply reach the views, drives it with clicks and typed
 * text, and then checks launched intents, toasts, activity results and the form bodies the server
 * received. The screens hand data on through intent extras. The list screen sends id and
 * drugItemTitle to the drugs screen. That screen passes id to the picker and name to the rename
 * form, whose returned name comes back into its title bar.
 */
package com.talralin.ymz.medicine;

import static com.talralin.ymz.medicine.MedicineTestSupport.body;
import static com.talralin.ymz.medicine.MedicineTestSupport.count;
import static com.talralin.ymz.medicine.MedicineTestSupport.nextStarted;
import static com.talralin.ymz.medicine.MedicineTestSupport.settle;
import static com.talralin.ymz.medicine.MedicineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.JS_WebViewActivity;
import com.talralin.ymz.activity.SK_AddDrugActivity;
import com.talralin.ymz.activity.SK_AddDrugGroupActivity;
import com.talralin.ymz.activity.SK_DrugGroupActivity;
import com.talralin.ymz.activity.SK_DrugItemListActivity;
import com.talralin.ymz.activity.SK_EditGroupNameActivity;
import com.talralin.ymz.model.WebviewBean;
import com.talralin.ymz.util.SP.GlobalConfigSP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;

import standin.Server;

/** Prescription lists: the lists, a new one, its drugs, adding drugs and renaming it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrescriptionListTest {

    /**
     * Replaced in every setUp; body and count read the requests it has received.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = MedicineTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void listsOpenAListAndDeleteInEditMode() throws Exception {
        final SK_DrugGroupActivity lists = Robolectric.buildActivity(SK_DrugGroupActivity.class).setup().get();
        final ListView list = lists.findViewById(R.id.xc_id_listview_plus_listview);
        // getAdapter can still be null before the lists arrive, so it is tested first to keep the
        // lambda from throwing.
        waitFor("lists shown", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Lets the ListView lay out its rows; getChildAt returns null for rows that are not
        // attached, and the clicks below need real child views.
        settle();

        // a list opens its drugs, with its id and name
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent items = nextStarted(lists);
        assertEquals(SK_DrugItemListActivity.class.getName(), items.getComponent().getClassName());
        // Row 1 is list 11. Both its id and its title go over as String extras for the drugs
        // screen to load and show.
        assertEquals("11", items.getStringExtra("id"));
        assertEquals("高血压常用", items.getStringExtra("drugItemTitle"));

        // edit: check the second list, delete it, done sends its id
        lists.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        // In edit mode an item click toggles the row's checkbox instead of opening the list; no
        // intent is read here, and the isChecked check proves the toggle.
        list.performItemClick(list.getChildAt(2), 2, 2);
        settle();
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.sk_id_drug_cb)).isChecked());
        // Delete removes the checked row on the device only. The count is 2 after a settle, but
        // the server hears of it only when edit mode is left by the second title-bar click.
        lists.findViewById(R.id.sk_id_delete_btn).performClick();
        settle();
        assertEquals(2, list.getAdapter().getCount());
        lists.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        // body gives null until the request has arrived, so the wait is for it to appear before
        // its value is compared.
        waitFor("deleted", () -> body(server, "/medicationGroup/remove") != null);
        // Only the checked list's id is sent, 12 from row 2, not the 11 opened earlier.
        assertEquals("ids=12", body(server, "/medicationGroup/remove"));
    }

    @Test
    public void aNewListNeedsAPlainName() throws Exception {
        SK_AddDrugGroupActivity add = Robolectric.buildActivity(SK_AddDrugGroupActivity.class).setup().get();
        EditText name = add.findViewById(R.id.sk_id_edit_group_text);
        TextView save = add.findViewById(R.id.xc_id_titlebar_right2_textview);
        // # counts as a special character, so the save is refused on the device with a toast.
        name.setText("胃病#1");
        save.performClick();
        settle();
        assertEquals("请勿输入特殊字符", ShadowToast.getTextOfLatestToast());
        // A count of 0 proves the refusal happened before any request, not on the server's reply.
        assertEquals(0, count(server, "/medicationGroup/add"));

        name.setText("慢性胃炎");
        save.performClick();
        // The body is read right after the activity starts finishing, at which point the add
        // request has been recorded.
        waitFor("list added", add::isFinishing);
        // The body is form-encoded, so the Chinese name arrives percent-encoded and is decoded as
        // UTF-8 before the comparison.
        assertEquals("name=慢性胃炎", URLDecoder.decode(body(server, "/medicationGroup/add"), "UTF-8"));
        // Only the result code is checked; no extras are expected from this form.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void aListShowsItsDrugsAddsDrugsAndTakesItsNewName() throws Exception {
        // The same two extras the list screen sends.
        Intent intent = new Intent().putExtra("id", "11").putExtra("drugItemTitle", "高血压常用");
        final SK_DrugItemListActivity items = Robolectric.buildActivity(SK_DrugItemListActivity.class, intent).setup().get();
        final ListView list = items.findViewById(R.id.sk_id_drug_item_list);
        waitFor("drugs shown", () -> list.getAdapter().getCount() == 2);
        // The drugs of a list are fetched by its id alone.
        assertEquals("id=11", body(server, "/medicationGroup/detail"));
        // Clears earlier intents so the next read is the add button's.
        nextStarted(items);

        items.findViewById(R.id.sk_id_drug_item_add).performClick();
        Intent addIntent = nextStarted(items);
        assertEquals(SK_AddDrugActivity.class.getName(), addIntent.getComponent().getClassName());
        // The picker gets only the list id, which it sends back with the chosen drugs on save.
        assertEquals("11", addIntent.getStringExtra("id"));

        items.findViewById(R.id.xc_id_titlebar_right2_textview).performClick();
        Intent rename = nextStarted(items);
        assertEquals(SK_EditGroupNameActivity.class.getName(), rename.getComponent().getClassName());
        assertEquals("高血压常用", rename.getStringExtra("name"));
        // receiveResult delivers the rename answer through onActivityResult without running the
        // rename screen; the title bar must then show the returned name.
        shadowOf(items).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("name", "高血压一线"));
        // Searches every text in the title bar, so it does not matter which TextView holds the
        // title.
        assertTrue(MedicineTestSupport.texts(items.findViewById(R.id.xc_id_model_titlebar)).contains("高血压一线"));

        // adding: choose two common drugs, unchoose one, save sends the chosen one to the list
        final SK_AddDrugActivity add = Robolectric.buildActivity(SK_AddDrugActivity.class, addIntent).setup().get();
        // Built from the very intent the drugs screen started, so the picker carries id 11 as it
        // would in use.
        final ExpandableListView box = add.findViewById(R.id.sk_id_fragment_medicine_slide_listview);
        waitFor("common drugs shown", () -> box.getExpandableListAdapter().getGroupCount() == 4);
        // stock: over 99 shows 99+, a short drug shows its mark instead
        assertEquals("剩余99+件", ((TextView) box.getExpandableListAdapter().getChildView(0, 0, false, null, box)
                .findViewById(R.id.sk_id_medichine_item_stock_num)).getText().toString());
        // Stock of 99 or less is shown as the number itself, here 5.
        assertEquals("剩余5件", ((TextView) box.getExpandableListAdapter().getChildView(0, 1, false, null, box)
                .findViewById(R.id.sk_id_medichine_item_stock_num)).getText().toString());
        View shortRow = box.getExpandableListAdapter().getChildView(1, 0, false, null, box);
        // The count is GONE rather than INVISIBLE, with the short mark shown in its place.
        assertEquals(View.GONE, shortRow.findViewById(R.id.sk_id_medichine_item_stock_num).getVisibility());
        assertEquals(View.VISIBLE, shortRow.findViewById(R.id.sk_id_medichine_item_short_iv).getVisibility());
        // a drug opens its page of the local H5 package
        File html = new File(add.getFilesDir(), "h5/html");
        // Creates files/h5/html/drug.html, so the page file exists on disk.
        html.mkdirs();
        new File(html, "drug.html").createNewFile();
        // The configured path is the package root, h5, one level above the html folder that holds
        // drug.html.
        GlobalConfigSP.setHtml5NativePath(html.getParent());
        nextStarted(add);
        // A click on the row itself, not on its choose button, opens the page.
        box.getExpandableListAdapter().getChildView(0, 1, false, null, box).performClick();
        Intent page = nextStarted(add);
        assertEquals(JS_WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page parameters are appended URL-encoded, and the tail carries pid 102, the clicked
        // drug.
        assertTrue(((WebviewBean) page.getSerializableExtra(JS_WebViewActivity.WEBVIEW_BEAN)).url.endsWith("%22pid%22%3A%22102%22%7D%5D"));
        // Each getChildView call builds a new row with no convertView. The choices made on these
        // rows still reach what save sends, as the body at the end shows.
        TextView first = box.getExpandableListAdapter().getChildView(0, 0, false, null, box).findViewById(R.id.sk_id_medichine_cb);
        TextView second = box.getExpandableListAdapter().getChildView(0, 1, false, null, box).findViewById(R.id.sk_id_medichine_cb);
        first.performClick();
        second.performClick();
        // A second click on the first drug undoes its choice, so only child 1, pid 102, stays
        // chosen.
        first.performClick();
        assertEquals("选择", first.getText().toString());
        assertEquals("取消选择", second.getText().toString());
        add.findViewById(R.id.xc_id_titlebar_right2_textview).performClick();
        waitFor("drugs added", add::isFinishing);
        // Only 102 goes in medicationIds, followed by the list id; the field order is part of the
        // expected body.
        assertEquals("medicationIds=102&id=11", body(server, "/medicationGroup/addMedic"));
    }

    @Test
    public void renamingRefusesSpecialCharactersAndReturnsTheName() throws Exception {
        Intent intent = new Intent().putExtra("id", "11").putExtra("name", "高血压常用");
        SK_EditGroupNameActivity edit = Robolectric.buildActivity(SK_EditGroupNameActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.sk_id_edit_group_text);
        // The form opens with the current name already in the field.
        assertEquals("高血压常用", name.getText().toString());
        TextView save = edit.findViewById(R.id.xc_id_titlebar_right2_textview);

        // / is refused as a special character, like # on the new-list form.
        name.setText("高血压/一线");
        save.performClick();
        settle();
        assertEquals("请勿输入特殊字符", ShadowToast.getTextOfLatestToast());
        // The clear button empties the field; an empty name fails a separate check with its own
        // message.
        edit.findViewById(R.id.sk_id_text_remove_tv).performClick();
        save.performClick();
        settle();
        assertEquals("处方单名不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a modify request.
        assertEquals(0, count(server, "/medicationGroup/modify"));

        name.setText("高血压一线");
        save.performClick();
        waitFor("renamed", edit::isFinishing);
        // Both the new name and the list id are sent to the server.
        assertEquals("name=高血压一线&id=11", URLDecoder.decode(body(server, "/medicationGroup/modify"), "UTF-8"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("高血压一线", shadowOf(edit).getResultIntent().getStringExtra("name"));
        // Only the name comes back to the caller; the id is not in the result intent.
        assertFalse(shadowOf(edit).getResultIntent().hasExtra("id"));
    }
}
