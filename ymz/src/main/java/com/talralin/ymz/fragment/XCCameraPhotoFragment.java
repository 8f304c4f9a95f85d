package com.talralin.ymz.fragment;

/**
 * The camera fragment under the app's package name, as the screens that take photos import it: it is
 * the framework's (com.sytetix.android.fw.general.fragment.XCCameraPhotoFragment).
 */
public class XCCameraPhotoFragment extends com.sytetix.android.fw.general.fragment.XCCameraPhotoFragment {
}
