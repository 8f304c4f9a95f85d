/*
 * Models one first-level medicine category with a display name, one image for the unchecked state
 * and one for the checked state, a check flag, and its list of second-level categories. A caller
 * picks between image and imageChoosed according to isCheck.
 */
package com.talralin.ymz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品的一级分类：名称、选中与未选中的图标、其下的二级分类；check 为当前选中的一项
 */
public class SK_MedicineClassificationAModel {

    private String name = "";
    private String image = "";
    private String imageChoosed = "";
    private String diffFalg = "";
    private boolean check;
    /**
     * Starts as an empty list, so getListB is not null unless setListB is given null. Both the
     * getter and the setter share the caller's list rather than copying it, so adding to the
     * returned list changes this model.
     */
    private List<SK_MedicineClassificationBModel> listB = new ArrayList<SK_MedicineClassificationBModel>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageChoosed() {
        return imageChoosed;
    }

    public void setImageChoosed(String imageChoosed) {
        this.imageChoosed = imageChoosed;
    }

    public void setDiffFalg(String diffFalg) {
        this.diffFalg = diffFalg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<SK_MedicineClassificationBModel> getListB() {
        return listB;
    }

    public void setListB(List<SK_MedicineClassificationBModel> listB) {
        this.listB = listB;
    }
}
