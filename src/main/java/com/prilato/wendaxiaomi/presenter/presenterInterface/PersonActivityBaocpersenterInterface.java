/*
 * Contract for saving profile changes: uid and token first, then name, address, sex, qq, email and
 * chat.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface PersonActivityBaocpersenterInterface {
    void setChangeData(String uid, String token, String name, String address, String sex, String qq, String email, String chat);
}
