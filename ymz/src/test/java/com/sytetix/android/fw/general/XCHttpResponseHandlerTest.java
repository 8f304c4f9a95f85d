/*
 * Runs XCHttpAsyn posts against a local Server from a screen that hosts an XCListViewFragment, and
 * captures what XCHttpResponseHandler decided through the Recorder subclass. Each post idles the
 * paused main looper until onFinish has run, so callbacks and view changes are checked after the
 * whole request cycle. A reply with code 0 fills both the JSON bean and the typed model, and its
 * rows go into the list. A non-zero code ends with neither success nor failure. A request with no
 * reply runs fail, which switches the screen and the list to their empty views.
 */
package com.sytetix.android.fw.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.db.HttpBean;
import com.sytetix.android.fw.general.db.HttpBeanDb;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import standin.Server;

/**
 * XCHttpAsyn and XCHttpResponseHandler against the stand-in server: the reply's code decides
 * result_boolean, a failure shows the screen's no-network area and the list's empty state, and pages
 * fill the list fragment.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XCHttpResponseHandlerTest {

    /** A screen on the framework's model layout with a paged list in its content area. */
    public static class ListScreen extends XCBaseActivity {
        XCListViewFragment list;
        /**
         * Pages the list asked for through its next-page listener, in order; the tests read it to
         * see which page a scroll or the empty-state button requested.
         */
        final List<Integer> requestedPages = new ArrayList<Integer>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setContentView(R.layout.xc_l_model_layout);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initWidgets() {
            list = new XCListViewFragment();
            // The adapter starts with no rows, and each row is a plain TextView showing the bean's
            // name key.
            list.setAdapter(new XCBaseAdapter<XCJsonBean>(this, null) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = new TextView(context);
                    tv.setText(list.get(position).getString("name"));
                    return tv;
                }
            });
            // The text and button label the list shows in its empty state, checked after a failed
            // request.
            list.setBgZeroHintInfo("no patients", "reload", 0);
            list.setMode(XCBaseAbsListFragment.MODE_BOTH);
            // The list goes into the model layout's content area, which a failed request hides.
            addFragment(R.id.xc_id_model_content, list);
        }

        @Override
        public void listeners() {
            list.setOnRefreshNextPageListener(new XCBaseAbsListFragment.OnRefreshNextPageListener() {
                @Override
                public void onRefreshNextPageListener(int page) {
                    requestedPages.add(page);
                }
            });
        }

        @Override
        public void onNetRefresh() {
        }
    }

    /** What a handler saw, filled as the app's handlers do after super. */
    static class Recorder<T> extends XCHttpResponseHandler<T> {
        boolean finished;
        boolean failed;
        /**
         * This is a Boolean so that null means onSuccess never ran, as after a failed request.
         */
        Boolean success;
        String code;
        String msg;
        T model;
        final ListScreen screen;

        Recorder(ListScreen screen, Class<T> type) {
            // The screen and its list are handed to the base handler; with no screen, no list is
            // passed either.
            super(screen, screen == null ? null : screen.list, type);
            this.screen = screen;
        }

        @Override
        public void onSuccess(int status, Header[] headers, byte[] body) {
            // super runs first because it sets result_boolean, result_bean and mResultModel, which
            // the lines below read.
            super.onSuccess(status, headers, body);
            success = result_boolean;
            model = mResultModel;
            // Rows are added only for a success with a screen, and only while checkGoOn allows it.
            // The first data element holds the rows under result and the page count under
            // totalPages.
            if (result_boolean && screen != null && screen.list.checkGoOn()) {
                XCJsonBean page = result_bean.getList("data").get(0);
                screen.list.updateList(page.getList("result"));
                screen.list.setTotalPage(page.getString("totalPages"));
            }
        }

        @Override
        public void fail() {
            super.fail();
            failed = true;
        }

        @Override
        public void onFinish() {
            // Code and message are read after super.onFinish, and finished is set last because
            // post polls it to know the request is over.
            super.onFinish();
            code = getCode();
            msg = getMsg();
            finished = true;
        }
    }

    /** Gson target for a reply. */
    public static class Reply {
        /**
         * The field names match the reply's keys so Gson can fill them.
         */
        String code;
        String msg;
        List<Item> data;
    }

    public static class Item {
        String totalPages;
    }

    private Server server;
    private ListScreen screen;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        // With the looper paused, work posted during setup runs only when the main looper is
        // idled.
        idle();
    }

    @After
    public void tearDown() throws Exception {
        // Turns debug mode back off after the failure test turned it on.
        XCConfig.initDebug(false);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> Recorder<T> post(String path, RequestParams params, Class<T> type) throws Exception {
        Recorder<T> r = new Recorder<T>(screen, type);
        XCHttpAsyn.postAsyn(false, screen, server.url() + path, params, r);
        // Up to 3000 rounds of idling plus a 10 ms sleep, roughly 30 seconds, give the background
        // request time to post its callbacks to the main thread.
        for (int i = 0; i < 3000 && !r.finished; i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("request finished", r.finished);
        return r;
    }

    private static String page(int total, String... names) {
        // Builds a code-0 reply. For example, page(2, "A", "B") gives data[0] with totalPages "2"
        // and a result array of two objects whose name is A and B.
        StringBuilder sb = new StringBuilder("{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"totalPages\":\"" + total + "\",\"result\":[");
        for (int i = 0; i < names.length; i++) {
            sb.append(i > 0 ? "," : "").append("{\"name\":\"").append(names[i]).append("\"}");
        }
        return sb.append("]}]}").toString();
    }

    @Test
    public void codeZeroParsesTheReplyAndPagesFillTheList() throws Exception {
        server.put("/patients", page(2, "Wang", "Li"));
        RequestParams params = new RequestParams();
        params.put("doctorId", "42");
        Recorder<Reply> first = post("/patients", params, Reply.class);
        assertTrue(first.success);
        assertEquals("0", first.code);
        assertEquals("2", first.model.data.get(0).totalPages);
        RecordedRequest sent = server.last("/patients");
        assertEquals("POST", sent.getMethod());
        assertTrue(sent.getBody().readString(StandardCharsets.UTF_8).contains("doctorId=42"));

        XCListViewFragment list = screen.list;
        assertEquals(2, list.base_adapter.getCount());
        assertEquals(View.VISIBLE, list.base_abs_listview.getVisibility());
        // With rows present, the list shows and its empty background stays hidden.
        assertEquals(View.GONE, list.base_listview_zero_bg.getVisibility());

        // the bottom of page 1 asks for page 2, whose rows are added after page 1's
        list.loadNextPage();
        assertEquals(2, (int) screen.requestedPages.get(0));
        list.loadNextPage();
        assertEquals("no second request while one runs", 1, screen.requestedPages.size());
        server.put("/patients", page(2, "Zhao"));
        post("/patients", null, Reply.class);
        // Page 2's single row is added after page 1's two, so there are three rows, not one.
        assertEquals(3, list.base_all_beans.size());
        assertEquals("Zhao", ((XCJsonBean) list.base_all_beans.get(2)).getString("name"));
        // Page 2 with a totalPages of 2 is the last page, so no next page is left.
        assertFalse(list.hasNextPage());
    }

    @Test
    public void anotherCodeIsNoSuccessAndKeepsCodeAndMessage() throws Exception {
        server.put("/patients", "{\"code\":\"1\",\"msg\":\"token expired\",\"data\":[]}");
        Recorder<Reply> r = post("/patients", null, Reply.class);
        assertFalse(r.success);
        // A non-zero code is not a failure: fail is not called, yet code and msg are kept and no
        // model is built.
        assertFalse(r.failed);
        assertEquals("1", r.code);
        assertEquals("token expired", r.msg);
        assertNull(r.model);
    }

    @Test
    public void aFailedRequestShowsNoNetAndTheListsEmptyState() throws Exception {
        XCConfig.initDebug(true);
        // Nothing is registered for /missing, so the request fails with 404; no model type is
        // given because nothing is parsed.
        Recorder<Reply> r = post("/missing", null, null);
        assertTrue(r.failed);
        assertNull(r.success);
        assertNull(r.code);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xc_id_model_no_net).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.xc_id_model_content).getVisibility());
        XCListViewFragment list = screen.list;
        assertEquals(View.VISIBLE, list.base_listview_zero_bg.getVisibility());
        assertEquals("no patients", list.zero_text_hint.getText().toString());
        // the empty state's button asks for page 1 again
        list.zero_button_hint.performClick();
        assertEquals(1, (int) screen.requestedPages.get(0));
        // in debug the request is logged for the HTTP log screen
        List<HttpBean> logged = new HttpBeanDb(screen).queryAllByIdDesc();
        // The newest logged entry is this request, with its URL and the HTTP status as its code.
        assertEquals(server.url() + "/missing", logged.get(0).getUrl());
        assertEquals("404", logged.get(0).getCode());
    }
}
