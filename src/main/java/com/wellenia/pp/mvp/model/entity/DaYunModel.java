/*
 * A mutable row with six String fields: year, description, title, content, gan and zhi. It is
 * built through the public six-argument constructor and can be edited through setters afterwards.
 */
package com.wellenia.pp.mvp.model.entity;

public class DaYunModel {
    private String year;
    private String description;
    private String title;
    private String content;
    private String gan;
    private String zhi;

    /**
     * Private, so code outside the class must supply all six values through the public
     * constructor.
     */
    private DaYunModel() {
    }

    /**
     * All six parameters are Strings taken by position. Swapping year and title, for example,
     * still compiles and silently stores each value in the wrong field.
     */
    public DaYunModel(String year, String description, String title, String content, String gan, String zhi) {
        this.year = year;
        this.description = description;
        this.title = title;
        this.content = content;
        this.gan = gan;
        this.zhi = zhi;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getGan() {
        return gan;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public String getZhi() {
        return zhi;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGan(String gan) {
        this.gan = gan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setZhi(String zhi) {
        this.zhi = zhi;
    }
}
