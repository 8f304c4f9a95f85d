/*
 * Pairs a rank label with a selected flag. There is no no-argument constructor, so both values are
 * set on creation, and setIsChoose can flip the flag afterwards.
 */
package com.talralin.ymz.model;

public class ProfessionalRanks {

    private boolean isChoose;
    private String professionalRanks;

    public void setProfessionalRanks(String professionalRanks) {
        this.professionalRanks = professionalRanks;
    }


    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }


    public ProfessionalRanks(String professionalRanks ,boolean isChoose) {
        this.professionalRanks = professionalRanks;
        this.isChoose = isChoose;
    }

    public String getProfessionalRanks() {
        return professionalRanks;
    }


    public boolean isChoose(){
        return isChoose;
    }

}
