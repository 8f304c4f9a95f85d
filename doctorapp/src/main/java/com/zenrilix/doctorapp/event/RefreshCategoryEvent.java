/*
 * Mutable event, filled through its setters before it is sent; receivers read the four values back
 * with the getters.
 */
package com.zenrilix.doctorapp.event;

/**
 * The patient education's filter changed: the type (0 articles, 1 videos, 5 any), the category and
 * the business of the screen (1 from a chat); the lists reload with it.
 */
public class RefreshCategoryEvent {
    /**
     * Defaults to 5, so an event whose type is never set asks for any type. When unset, categoryId
     * stays 0, categoryName stays null and isIm stays 0.
     */
    private int eduType = 5;
    private long categoryId;
    private String categoryName;
    private int isIm;

    public int getEduType() {
        return eduType;
    }

    public void setEduType(int eduType) {
        this.eduType = eduType;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getIsIm() {
        return isIm;
    }

    public void setIsIm(int isIm) {
        this.isIm = isIm;
    }
}
