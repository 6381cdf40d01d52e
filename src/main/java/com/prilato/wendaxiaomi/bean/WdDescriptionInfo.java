/*
 * Carries a question's content, details, thanks and focus values and its answer info as strings,
 * each with a plain getter and setter. Unlike the other beans, it uses camelCase names.
 */
package com.prilato.wendaxiaomi.bean;

public class WdDescriptionInfo {
    private String questionContent;
    private String questionDetail;
    /**
     * A count held as a String, so readers must parse it before doing arithmetic and must handle
     * null or non-numeric text.
     */
    private String thanksCount;
    private String questionFocus;
    private String userThanks;
    /**
     * Held as a single string; nothing here splits it into separate answers.
     */
    private String answersInfo;

    public String getAnswersInfo() {
        return answersInfo;
    }

    public void setAnswersInfo(String answersInfo) {
        this.answersInfo = answersInfo;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(String questionDetail) {
        this.questionDetail = questionDetail;
    }

    public String getThanksCount() {
        return thanksCount;
    }

    public void setThanksCount(String thanksCount) {
        this.thanksCount = thanksCount;
    }

    public String getQuestionFocus() {
        return questionFocus;
    }

    public void setQuestionFocus(String questionFocus) {
        this.questionFocus = questionFocus;
    }

    public String getUserThanks() {
        return userThanks;
    }

    public void setUserThanks(String userThanks) {
        this.userThanks = userThanks;
    }
}
