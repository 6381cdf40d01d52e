package com.prilato.wendaxiaomi.bean;

import java.io.Serializable;

/**
 * A notification (home/get_notify). Serializable, so it travels in an Intent; the list is also
 * kept as JSON in the preferences. detail_url holds the row's details_url; flag 1 = read.
 */
public class SystemMessage implements Serializable {
    private String title;
    private String content;
    private String add_time;
    private String detail_url;
    private int flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
