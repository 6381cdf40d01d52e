package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface CollectFbfragmentpresenterInterface {
    /**
     * Publishes a question: its title, description, topics, chosen expert id and the pictures' attach key.
     */
    void setFbData(String uid, String token, String questitle, String quesdecriptio, String topics, int expertid, String attachAccessKey);
}
