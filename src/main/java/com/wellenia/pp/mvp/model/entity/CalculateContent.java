/*
 * A mutable pair of a star name and its description text. Both fields start null and are set only
 * through the setters; there are no constructor arguments and no validation.
 */
package com.wellenia.pp.mvp.model.entity;

public class CalculateContent {
    private String contentDescription;
    private String starName;

    public String getContentDescription() {
        return contentDescription;
    }

    public String getStarName() {
        return starName;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }
}
