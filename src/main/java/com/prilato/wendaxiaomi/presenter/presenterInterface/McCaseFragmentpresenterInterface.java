package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Loads one page of the user's favourite cases: page size, page number, favourite type.
 */
public interface McCaseFragmentpresenterInterface {
    void getData(int per_page, int page, int type);
}
