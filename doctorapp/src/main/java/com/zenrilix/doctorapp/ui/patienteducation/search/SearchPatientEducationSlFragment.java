/*
 * Lists the platform's patient education matching a search text, loaded from
 * allPatientEducationList through PaperListFragment. The title comes from setTitle and then from
 * each RefreshSearchNameEvent, which reloads the list. Each load's total is posted as
 * RefreshSearchSlCountEvent so a subscriber can show the count.
 */
package com.zenrilix.doctorapp.ui.patienteducation.search;

import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshSearchSlCountEvent;
import com.zenrilix.doctorapp.event.RefreshSearchNameEvent;
import com.zenrilix.doctorapp.ui.patienteducation.fragment.PaperListFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 石榴云推荐: the platform's patient education whose title holds the search text; it searches when the search's text changes (RefreshSearchNameEvent) and tells how many it
 * found.
 */
public class SearchPatientEducationSlFragment extends PaperListFragment {
    /** The business of the search (1 from a chat). */
    public int isIm;

    @Override
    protected String url() {
        return URLConfig.allPatientEducationList;
    }

    @Override
    protected boolean loadsAtOnce() {
        // A null title throws here; an empty one answers false.
        return !title.isEmpty();
    }

    @Override
    protected void onLoaded(int total) {
        EventBus.getDefault().post(new RefreshSearchSlCountEvent(total));
    }

    /**
     * Leaves isIm untouched, so it stays 0 unless it is assigned directly.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onMessageEvent(Object event) {
        if (event instanceof RefreshSearchNameEvent) {
            title = ((RefreshSearchNameEvent) event).getTitle();
            load();
        }
    }
}
