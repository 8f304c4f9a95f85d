package com.zenrilix.doctorapp.prescribe.activity

import androidx.viewbinding.ViewBinding
import com.zenrilix.common.base.BaseActivity
import com.zenrilix.common.base.BaseViewModel

/**
 * The base that Hilt's Gradle plugin would generate for the @AndroidEntryPoint activity, which
 * injects its members before onCreate. Hilt does not run in this build and the activity has no
 * injected members, so this base is BaseActivity alone.
 */
abstract class Hilt_HerbsPrescriptionActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>()
