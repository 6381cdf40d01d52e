/*
 * Plain text holder for one question row with a getter and setter per field. It does not read JSON
 * itself, and fields not set stay null. The same type serves both the user's own questions and
 * favourite questions, and type is the field that holds whatever the filling code stores to tell
 * rows apart.
 */
package com.prilato.wendaxiaomi.bean;

/**
 * A question of the user (home/get_my_question) or a favourite question (home/get_my_favorite),
 * filled field by field. isCheck holds is_check: "0" pending, "1" answered, "2" refused.
 */
public class MyQuestionInfo {
    private String question_id;
    private String question_content;
    private String question_detail;
    private String answer_detail;
    private String answer_content;
    private String details_url;
    private String add_time;
    /**
     * The field name differs from the JSON key is_check, so a Gson read with default field naming
     * would leave it null; it depends on being set by hand. Compare it as text, e.g.
     * "1".equals(getIsCheck()), since it is a String and may be null.
     */
    private String isCheck;
    private String type;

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

    public String getQuestion_detail() {
        return question_detail;
    }

    public void setQuestion_detail(String question_detail) {
        this.question_detail = question_detail;
    }

    public String getAnswer_detail() {
        return answer_detail;
    }

    public void setAnswer_detail(String answer_detail) {
        this.answer_detail = answer_detail;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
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

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
