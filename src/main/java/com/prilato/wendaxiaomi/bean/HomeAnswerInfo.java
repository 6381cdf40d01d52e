/*
 * Holds one question-and-answer record as five strings plus an int id, with a getter and setter
 * per field and no validation, so setters store whatever they are given, null included.
 */
package com.prilato.wendaxiaomi.bean;

public class HomeAnswerInfo {
    private String answer_detail;
    /**
     * Kept as text; nothing here parses or checks it as a number.
     */
    private String price;
    private String details_url;
    private String question_content;
    private String question_detail;
    /**
     * An int here, while TaobaoInfo keeps question_id as a String, so ids need conversion to move
     * between the two.
     */
    private int question_id;

    public String getAnswer_detail() {
        return answer_detail;
    }

    public void setAnswer_detail(String answer_detail) {
        this.answer_detail = answer_detail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public String getQuestion_detail() {
        return question_detail;
    }

    public void setQuestion_detail(String question_detail) {
        this.question_detail = question_detail;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
