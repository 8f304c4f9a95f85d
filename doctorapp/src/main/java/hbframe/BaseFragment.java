/*
 * Splits a page's set-up in two. onCreateView inflates getLayout's id against the container
 * without attaching it, because the fragment manager adds the view itself. onViewCreated then
 * passes the finished view to initItems, where subclasses find and wire their views.
 */
package hbframe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The older framework's fragment: it inflates getLayout and hands the view to initItems. The pages
 * of the framework's tab screens are kept as this type.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayout();

    public abstract void initItems(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initItems(view);
    }
}
