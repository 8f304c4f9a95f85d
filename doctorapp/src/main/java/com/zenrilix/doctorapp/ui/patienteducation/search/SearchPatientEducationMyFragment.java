/*
 * Lists the doctor's own patient education matching a search text, loaded from
 * myPatientEducationList through PaperListFragment. Its title comes from setTitle before showing
 * and is replaced by each RefreshSearchNameEvent, which reloads the list. Every load's total is
 * posted as RefreshSearchMyCountEvent.
 */
package com.zenrilix.doctorapp.ui.patienteducation.search;

import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshSearchMyCountEvent;
import com.zenrilix.doctorapp.event.RefreshSearchNameEvent;
import com.zenrilix.doctorapp.ui.patienteducation.fragment.PaperListFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的患教: the doctor's own patient education whose title holds the search text; it searches when the search's text changes (RefreshSearchNameEvent) and tells how many it
 * found.
 */
public class SearchPatientEducationMyFragment extends PaperListFragment {
    /** The business of the search (1 from a chat). */
    public int isIm;

    @Override
    protected String url() {
        return URLConfig.myPatientEducationList;
    }

    @Override
    protected boolean loadsAtOnce() {
        // title must be non-null here, as isEmpty is called on it directly; an empty title answers
        // false.
        return !title.isEmpty();
    }

    @Override
    protected void onLoaded(int total) {
        EventBus.getDefault().post(new RefreshSearchMyCountEvent(total));
    }

    /**
     * Stores isIm too, unlike the platform list's setTitle.
     */
    public void setTitle(String title, int isIm) {
        this.title = title;
        this.isIm = isIm;
    }

    @Override
    public void onMessageEvent(Object event) {
        // Any other event is ignored.
        if (event instanceof RefreshSearchNameEvent) {
            title = ((RefreshSearchNameEvent) event).getTitle();
            load();
        }
    }
}
