/*
 * A mutable group header: a title description, diZhi and gongMing strings, and the list of
 * CalculateContent rows under it. Every field starts null and is filled through setters.
 */
package com.wellenia.pp.mvp.model.entity;

import java.util.List;

public class CalculateTitle {
    private List<CalculateContent> calculateContents;
    private String diZhi;
    private String gongMing;
    private String titleDescription;

    public List<CalculateContent> getCalculateContents() {
        return calculateContents;
    }

    public String getDiZhi() {
        return diZhi;
    }

    public String getGongMing() {
        return gongMing;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show up
     * through getCalculateContents.
     */
    public void setCalculateContents(List<CalculateContent> calculateContents) {
        this.calculateContents = calculateContents;
    }

    public void setDiZhi(String diZhi) {
        this.diZhi = diZhi;
    }

    public void setGongMing(String gongMing) {
        this.gongMing = gongMing;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }
}
