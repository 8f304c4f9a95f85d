/*
 * Holds a date string to display and a flag saying whether to show delete. Unlike DbyOutOfTime it
 * is not Serializable.
 */
package com.talralin.ymz.model;

public class DbyOutofDate {

    private boolean isShowDelete;
    private String dateShow;

    public DbyOutofDate(boolean show, String date){
        this.isShowDelete = show;
        this.dateShow = date;
    }

    public boolean isShowDelete(){
        return isShowDelete;
    }

    public String getDateShow(){
        return dateShow;
    }

    /**
     * Despite its name, this writes the same isShowDelete flag that isShowDelete() reads.
     */
    public void setIsDelete(boolean show){
        this.isShowDelete = show;
    }

    public void setDateShow(String date){
        this.dateShow = date;
    }
}
