package com.zenrilix.user

import com.zenrilix.common.base.BaseActivity
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.user.databinding.ActivityInputHospitalInfoBinding

/**
 * The clinic's information, the step after the practice certification. Smallest form: its title
 * bar; the form itself is not in the tree.
 */
class InputHospitalInfoActivity : BaseActivity<BaseViewModel, ActivityInputHospitalInfoBinding>()
