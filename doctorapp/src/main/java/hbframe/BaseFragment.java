package hbframe;

import androidx.fragment.app.Fragment;

/** The older framework's lowest fragment base (smallest form): the type that its screens keep their pages as. */
public abstract class BaseFragment extends Fragment {
}
