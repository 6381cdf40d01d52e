/*
 * Contract for logging in with a user name and a password string.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface LoginpresenterInterface {

    void login(String name, String pwd);
}
