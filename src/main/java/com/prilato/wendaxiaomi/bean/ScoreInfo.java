/*
 * Gson fills one score-log row; integral and time are ints, so missing keys read as 0.
 */
package com.prilato.wendaxiaomi.bean;

/**
 * One row of home/score_log, read by Gson. time is Unix seconds.
 */
public class ScoreInfo {
    private int integral;
    /**
     * AppUtils.timedate takes text, so turn this into a String before formatting.
     */
    private int time;
    private String note;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
