/*
 * Plain text holder for one article, case or video row, with a getter and setter per field and no
 * parsing or checks of its own. Any field not set stays null, and setters keep values exactly as
 * given.
 */
package com.prilato.wendaxiaomi.bean;

/**
 * An article, case or video row: filled field by field from explore/index rows or from the
 * favourite_info rows of home/get_my_favorite. Every field is text, as the JSON gives it.
 */
public class AlerticInfo {
    private String id;
    private String title;
    private String message;
    private String img_url;
    /**
     * Text, not a number, so any caller doing arithmetic must parse it and handle text that is not
     * numeric.
     */
    private String price;
    private String post_type;
    private String details_url;
    /**
     * Text; AppUtils.timedate reads only Unix seconds and throws NumberFormatException on any
     * other text.
     */
    private String add_time;
    private String article_id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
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

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
