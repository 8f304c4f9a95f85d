/*
 * Provides the list shared by the three education tabs: a subclass gives the server path and
 * reacts to the count, while this class keeps the filter, sends the request and draws the rows.
 * initItems builds the list and either redraws what an earlier load found or starts the first
 * load; load posts the filter, and onSuccess replaces the rows, marks the data loaded and reports
 * the total. papers and loaded are fields of the fragment, so a rebuilt view shows the kept rows
 * again without asking the server.
 */
package com.zenrilix.doctorapp.ui.patienteducation.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.patienteducation.bean.PaperData;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import hbframe.BaseUiFragment;
import hbframe.http.Result;

/**
 * A list of patient education (papers) of the server's path url(), narrowed to a title, a
 * category and a type (0 articles, 1 videos, 5 any); a row opens the paper. How many it found goes
 * to onLoaded.
 */
public abstract class PaperListFragment extends BaseUiFragment {
    protected String title = "";
    protected long categoryId;
    /**
     * categoryId starts at 0 and eduType at 5 until a subclass sets them before calling load.
     */
    protected int eduType = 5;

    private final List<PaperData.PaperBean> papers = new ArrayList<>();
    private final PaperAdapter adapter = new PaperAdapter();
    private TextView tvNoData;
    /**
     * Set after the first successful load, so initItems redraws the kept rows instead of loading
     * again.
     */
    private boolean loaded;

    protected abstract String url();

    protected abstract void onLoaded(int total);

    /** Whether the list loads as soon as it shows (a search's waits for its text). */
    protected boolean loadsAtOnce() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_paper_list;
    }

    @Override
    public void initItems(View view) {
        RecyclerView rvPaper = view.findViewById(R.id.rv_paper);
        tvNoData = view.findViewById(R.id.tv_no_data);
        rvPaper.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPaper.setAdapter(adapter);
        // A list that is not loaded and does not load at once stays empty until something calls
        // load.
        if (loaded) {
            showList();
        } else if (loadsAtOnce()) {
            load();
        }
    }

    protected void load() {
        isShowDialog = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("categoryId", categoryId);
        params.put("eduType", eduType);
        // Only the first page of 50 is asked for, so with 120 matches 50 rows show while total
        // still reports 120.
        params.put("pageIndex", 1);
        params.put("pageSize", 50);
        post(1, url(), params, PaperData.class);
    }

    @Override
    public void onSuccess(int requestCode, Result result) throws java.io.UnsupportedEncodingException {
        super.onSuccess(requestCode, result);
        PaperData.DataBean data = ((PaperData) result.getData()).getData();
        // The old rows are dropped first, so each answer replaces the list; a null data or list
        // leaves it empty.
        papers.clear();
        if (data != null && data.getList() != null) {
            papers.addAll(data.getList());
        }
        loaded = true;
        showList();
        // A null data reports 0, so a subclass's empty-state event then says nothing was found.
        onLoaded(data == null ? 0 : data.getTotal());
    }

    @Override
    public void onFail(int requestCode, Result result) {
        super.onFail(requestCode, result);
        toast(result.getErrorMessage());
    }

    private void showList() {
        // Before initItems there is no view; the kept rows are drawn once it builds one.
        if (tvNoData == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(papers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class PaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paper, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows read papers directly, so it must change only together with a
            // notifyDataSetChanged.
            PaperData.PaperBean paper = papers.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_paper_title)).setText(paper.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_paper_info)).setText(
                    (paper.getEduType() == 1 ? "视频" : "图文") + "  " + (paper.getCategoryName() == null ? "" : paper.getCategoryName()));
            // paper is captured at bind; a reused row gets a new listener when it is bound again.
            holder.itemView.setOnClickListener(v -> startActivity(
                    WebViewActivity.newIntent(v.getContext(), paper.getUrl(), paper.getTitle())));
        }

        @Override
        public int getItemCount() {
            return papers.size();
        }
    }
}
