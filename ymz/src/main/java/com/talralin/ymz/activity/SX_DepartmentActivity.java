package com.talralin.ymz.activity;

/**
 * The profile's department (key DEPARTMENT), typed in like the other rows of SX_ChangePersonalDataActivity.
 */
public class SX_DepartmentActivity extends SX_ChangePersonalDataActivity {
}
