package com.talralin.ymz.activity;

/**
 * 可浏览、可编辑删除的列表界面（SK_BaseChoiceAllActivity），处方单等新的列表用它
 */
public class SK_BaseChoiceAllActivityV2 extends SK_BaseChoiceAllActivity {
}
