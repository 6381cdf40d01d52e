package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface CollectFbfragmentpresenterInterface {
    /**
     * Submits the contact form fields; the QQ number is passed as an int.
     */
    void setFbData(String name, String worktime, String job, String phone, String wx, int qq, String email);
}
