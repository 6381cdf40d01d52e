/*
 * Plain text holder for a search result row with a getter and setter per field. It has fields for
 * both question rows (question_id, question_content) and article rows (id, title). Which fields
 * end up set depends on the code that fills it, and the rest stay null because there are no
 * defaults.
 */
package com.prilato.wendaxiaomi.bean;

/**
 * A search result row (search/index), filled field by field from its detail object.
 */
public class ShouSuoInfo {
    private String id;
    private String question_id;
    private String question_content;
    private String title;
    /**
     * Text as given; parse before any arithmetic.
     */
    private String price;
    private String post_type;
    private String details_url;
    /**
     * Text; AppUtils.timedate accepts only Unix seconds and throws on other text.
     */
    private String add_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
