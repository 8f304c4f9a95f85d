package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

/** Stand-in for TUIKit's BaseInputFragment, the base of the panels under the chat input; the project's panel builds its own view. */
public class BaseInputFragment extends Fragment {
}
