package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Loads one page of the user's favourite questions: page size, page number, favourite type.
 */
public interface McQestionFragmentpresenterInterface {
    void getData(int per_page, int page, int type);
}
