/*
 * Holds one question record with its answer, price, user name, time, expert and post type, all as
 * strings, behind a getter and setter for each field. Setters store values as given without
 * checks, so null or empty text passes through to whoever reads it.
 */
package com.prilato.wendaxiaomi.bean;

public class TaobaoInfo {
    private String answer_detail;
    private String price;
    private String user_name;
    /**
     * Stored as raw text; no time formatting happens in this class.
     */
    private String add_time;
    private String expert_id;
    private String details_url;
    private String post_type;
    private String question_content;
    /**
     * Spelled question_detai in the field and in its getter and setter, so code that matches by
     * name must use that spelling.
     */
    private String question_detai;
    /**
     * A String, unlike the int question_id in HomeAnswerInfo.
     */
    private String question_id;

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public String getQuestion_detai() {
        return question_detai;
    }

    public void setQuestion_detai(String question_detai) {
        this.question_detai = question_detai;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
