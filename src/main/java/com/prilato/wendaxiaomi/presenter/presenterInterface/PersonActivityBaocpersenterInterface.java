package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Saves the edited profile; every field is passed as a string.
 */
public interface PersonActivityBaocpersenterInterface {
    void setChangeData(String niName, String sex, String bridth, String phone, String youxiang, String address, String zhiwei, String gerenjs);
}
