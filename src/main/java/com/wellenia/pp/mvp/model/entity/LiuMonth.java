/*
 * Mutable row bean filled field by field through setters. Every field starts null, so a row that
 * was only partly set shows null parts.
 */
package com.wellenia.pp.mvp.model.entity;

/** One 流月 row of the 八字 chart: start date "MM/dd", its jie name, gan-zhi and ten-god short names. */
public class LiuMonth {
    private String date;
    private String title;
    private String ganzi;
    private String content;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGanzi() {
        return ganzi;
    }

    public void setGanzi(String ganzi) {
        this.ganzi = ganzi;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
