/*
 * Offers the ranks from the sx_professional_ranks string array as a single-choice list and
 * pre-checks the one equal to the PROFESSIONAL_RANKS extra. A tap returns the tapped rank with
 * RESULT_OK under that key and finishes. mRanks and the adapter's labels are filled in the same
 * loop, so list position i refers to mRanks entry i.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.ProfessionalRanks;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile's title: the ranks (array sx_professional_ranks) with the current one (extra
 * PROFESSIONAL_RANKS) chosen; a tap returns the tapped rank under the same key.
 */
public class SX_ProfessionalRanksActivity extends DBActivity {

    private ListView sx_id_professional_ranks_list;
    /**
     * Holds each rank with a chosen flag; the flags drive the initial check marks.
     */
    private final List<ProfessionalRanks> mRanks = new ArrayList<ProfessionalRanks>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_professional_ranks);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment titleFragment = new XCTitleCommonFragment();
        titleFragment.setTitleLeft(true, "");
        titleFragment.setTitleCenter(true, "职称");
        addFragment(R.id.xc_id_model_titlebar, titleFragment);

        // A missing extra matches no rank, since equals(null) is false, so nothing starts checked.
        String current = getIntent().getStringExtra("PROFESSIONAL_RANKS");
        List<String> labels = new ArrayList<String>();
        for (String rank : getResources().getStringArray(R.array.sx_professional_ranks)) {
            mRanks.add(new ProfessionalRanks(rank, rank.equals(current)));
            labels.add(rank);
        }
        sx_id_professional_ranks_list = getViewById(R.id.sx_id_professional_ranks_list);
        // Single-choice mode keeps at most one check mark; the loop below sets it once the adapter
        // is attached.
        sx_id_professional_ranks_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        sx_id_professional_ranks_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, labels));
        for (int i = 0; i < mRanks.size(); i++) {
            sx_id_professional_ranks_list.setItemChecked(i, mRanks.get(i).isChoose());
        }
    }

    @Override
    public void listeners() {
        sx_id_professional_ranks_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flags are updated before returning, even though the screen closes right
                // after.
                for (int i = 0; i < mRanks.size(); i++) {
                    mRanks.get(i).setIsChoose(i == position);
                }
                Intent data = new Intent();
                // The result is the rank text held in mRanks, the same string shown in the list.
                data.putExtra("PROFESSIONAL_RANKS", mRanks.get(position).getProfessionalRanks());
                setResult(RESULT_OK, data);
                myFinish();
            }
        });
    }

    @Override
    public void onNetRefresh() {
    }
}
