/*
 * Browses medicine categories in two panes: a vertical list of top-level categories and a
 * two-column grid of the chosen category's items. initWidgets sets up both RecyclerViews and posts
 * the category request. On success the parsed models replace listA, fill the first list, and the
 * grid shows the first category's items. Tapping a category clears the check flag on every model
 * in listA, checks the tapped one and loads its items into the grid. Grid taps go to the
 * OnClickAction supplied from outside.
 */
package com.talralin.ymz.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SK_MedicineClassificationAdapterA;
import com.talralin.ymz.adapter.SK_MedicineClassificationAdapterB;
import com.talralin.ymz.base.DBFragment;
import com.talralin.ymz.model.SK_MedicineClassificationAModel;
import com.talralin.ymz.parse.Parse2ClassificationBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilScreen;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/*
药品分类 页面
 */

public class SK_MedicineClassificationFragment extends DBFragment {

    /**
     * Kept in a field so a handler set before initWidgets still reaches adapterB when listeners()
     * runs.
     */
    private SK_MedicineClassificationAdapterB.OnClickAction onClickAction;
    private RecyclerView sk_id_rcv_medicine_classification_a;
    private RecyclerView sk_id_rcv_medicine_classification_b;
    private SK_MedicineClassificationAdapterA adapterA;
    private SK_MedicineClassificationAdapterB adapterB;
    /**
     * Starts empty and is replaced whole by the request result, so a category tap before the
     * response clears no flags.
     */
    private List<SK_MedicineClassificationAModel> listA = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return init(inflater, R.layout.sk_fragment_medicine_classification);
    }

    @Override
    public void initWidgets() {
        sk_id_rcv_medicine_classification_a = (RecyclerView) getViewById(R.id.sk_id_rcv_medicine_classification_a);
        sk_id_rcv_medicine_classification_b = (RecyclerView) getViewById(R.id.sk_id_rcv_medicine_classification_b);

        sk_id_rcv_medicine_classification_a.setLayoutManager(new LinearLayoutManager(getActivity()));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        sk_id_rcv_medicine_classification_b.setLayoutManager(gridLayoutManager);

        adapterA = new SK_MedicineClassificationAdapterA(getBaseActivity());
        adapterB = new SK_MedicineClassificationAdapterB();

        sk_id_rcv_medicine_classification_a.setAdapter(adapterA);
        sk_id_rcv_medicine_classification_b.setAdapter(adapterB);
        // Spacing of 5 dp, converted to pixels for this screen, applied to each grid cell by
        // SpaceItemDecoration.
        sk_id_rcv_medicine_classification_b.addItemDecoration(new SpaceItemDecoration(UtilScreen.dip2px(getActivity(), 5)));

        requestData();
    }

    @Override
    public void listeners() {
        adapterA.setOnClickAction(new SK_MedicineClassificationAdapterA.OnClickAction() {
            @Override
            public void OnItemClickAction(View view) {
                // Clearing every flag first means that, when the tapped model belongs to listA, it
                // ends up the only checked one.
                for (SK_MedicineClassificationAModel model : listA) {
                    model.setCheck(false);
                }

                // The tapped model is read from the row view's tag, so adapterA must store the
                // model there for this cast to hold.
                SK_MedicineClassificationAModel model = (SK_MedicineClassificationAModel) view.getTag();
                model.setCheck(true);
                adapterB.updateAndNotify(model.getListB());
                adapterA.notifyDataSetChanged();
                // The grid is scrolled back to the top only when the new category has items.
                if (model.getListB().size() > 0) sk_id_rcv_medicine_classification_b.scrollToPosition(0);
            }
        });
        adapterB.setOnClickAction(onClickAction);
    }

    public void setOnClickAction(SK_MedicineClassificationAdapterB.OnClickAction onClickAction) {
        this.onClickAction = onClickAction;
        // adapterB is null until initWidgets runs; in that case the handler is applied later from
        // the field in listeners().
        if (adapterB != null) adapterB.setOnClickAction(onClickAction);
    }

    public void requestData() {
        RequestParams params = new RequestParams();
        XCHttpAsyn.postAsyn(getBaseActivity(), AppConfig.getUrl(AppConfig.patCategories), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                super.onSuccess(statusCode, headers, arg2);
                // result_boolean and result_bean are handler fields read after super.onSuccess has
                // processed the response.
                if (result_boolean) {
                    Parse2ClassificationBean parse2ClassificationBean = new Parse2ClassificationBean();
                    List<SK_MedicineClassificationAModel> modelList = parse2ClassificationBean.parse2ClassificationModelList(result_bean);
                    // The first category's items are shown below, but no model's check flag is set
                    // here.
                    listA = modelList;
                    adapterA.updateAndNotify(modelList);

                    // An empty category list leaves the grid's current contents untouched.
                    if (modelList.size() > 0) {
                        adapterB.updateAndNotify(modelList.get(0).getListB());
                    }
                }
            }
        });
    }

    /**
     * Gives each grid cell the same top and left inset and none on the right or bottom.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.left = space;
        }
    }
}
