/*
 * An immutable navigation entry: an int icon, a target path and a title. The public constructor
 * sets all three, and there are no setters.
 */
package com.wellenia.pp.mvp.model.entity;

public class NavInfo {
    private int icon;
    private String targetPath;
    private String title;

    /**
     * Private, so every instance made elsewhere must supply all three values.
     */
    private NavInfo() {

    }

    public NavInfo(int icon, String targetPath, String title) {
        this.icon = icon;
        this.targetPath = targetPath;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getTitle() {
        return title;
    }
}
