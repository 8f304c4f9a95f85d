/*
 * Shows HTTP call records kept in HttpBeanDb as a list, and opens HttpDetailActivity for a tapped
 * record. initWidgets loads every record into the shared httpBeans list, and the inner adapter
 * reads that list for its count and rows. The clear button empties both the table and the list,
 * then refreshes the view. listeners uses views and fields assigned in initWidgets, so it must run
 * after it.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.db.HttpBean;
import com.sytetix.android.fw.general.db.HttpBeanDb;

import java.util.ArrayList;

public class HttpListActivity extends DBActivity {

    private ListView lv_http_list;
    private HttpBeanDb httpBeanDb;
    /**
     * The one list that both the adapter and the click handler index, so a row position is also an
     * index here.
     */
    private ArrayList<HttpBean> httpBeans = new ArrayList<>();
    private HttpListAdapter adapter ;
    private XCTitleCommonLayout xcTitleCommonLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so any view lookups made during the base
        // class's onCreate find this layout's views.
        setContentView(R.layout.activity_http_list);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xcTitleCommonLayout = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonLayout.setTitleCenter(true,"接口列表页");
        xcTitleCommonLayout.setTitleLeft(true, "");
        xcTitleCommonLayout.setTitleRight2(true, 0, "清空列表");
        lv_http_list= (ListView) findViewById(R.id.lv_http_list);
        httpBeanDb = new HttpBeanDb(this);
        // addAll appends to the list, so running this a second time would show every record twice.
        httpBeans.addAll(httpBeanDb.queryAllByIdDesc());
        adapter = new HttpListAdapter(this);
        lv_http_list.setAdapter(adapter);
    }

    @Override
    public void listeners() {
        xcTitleCommonLayout.getXc_id_titlebar_right2_layout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database, the in-memory list and the adapter are updated in this order.
                // Skipping the clear would leave old rows on screen, and skipping the notify would
                // leave the view stale.
                httpBeanDb.deleteAll();
                httpBeans.clear();
                adapter.notifyDataSetChanged();
            }
        });

        lv_http_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list has no header rows, so position maps straight into httpBeans.
            HttpBean httpBean =  httpBeans.get(position);
            Intent intent = new Intent(HttpListActivity.this, HttpDetailActivity.class);
            // The whole record is passed under the key "httpBean", which the detail screen must
            // read with that same key.
            intent.putExtra("httpBean", httpBean);
            myStartActivity(intent);
          }
        });


        xcTitleCommonLayout.getXc_id_titlebar_left_layout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onNetRefresh() {
    }



    class HttpListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public HttpListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return httpBeans.size();
        }


        @Override
        public Object getItem(int position) {
            return httpBeans.get(position);
        }


        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change after the list is cleared.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            ViewHolder holder = null;
            HttpBean httpBean= httpBeans.get(position);

            // A new row view and holder are built only when no recycled view is offered. Otherwise
            // the holder stored in the view's tag is reused, which avoids repeated findViewById
            // calls.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.item_http_list, null);
                holder.tv_className = (TextView)convertView.findViewById(R.id.tv_className);
                holder.tv_url = (TextView)convertView.findViewById(R.id.tv_url);
                holder.tv_classCnName = (TextView)convertView.findViewById(R.id.tv_classCnName);
                holder.tv_code = (TextView)convertView.findViewById(R.id.tv_code);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // show only the simple class name
            String[] classNames = httpBean.getClassName().split("\\.");
            // For example, "com.a.MainActivity" shows as "MainActivity". A name made only of dots
            // splits to an empty array and sets no text.
            if (classNames.length > 0) {
              holder.tv_className.setText(classNames[classNames.length - 1]);
            }
            holder.tv_url.setText(httpBean.getUrl());
            holder.tv_classCnName.setText(httpBean.getActivityTitle());
            holder.tv_code.setText("code: " + httpBean.getCode());
            return convertView;

        }


    }

    /**
     * Caches one row's four TextViews in the row view's tag.
     */
    static class ViewHolder {

        TextView tv_className, tv_url, tv_classCnName,tv_code;

    }


}
