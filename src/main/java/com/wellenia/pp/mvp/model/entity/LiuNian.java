/*
 * Immutable row whose constructor order is year, gan-zhi title, then ten-god content; nothing
 * changes after construction.
 */
package com.wellenia.pp.mvp.model.entity;

/** One 流年 row of the 八字 chart: the year, its gan-zhi and its ten-god short names. */
public class LiuNian {
    private String year;
    private String title;
    private String content;

    public LiuNian(String year, String title, String content) {
        this.year = year;
        this.title = title;
        this.content = content;
    }

    public String getYear() {
        return year;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
