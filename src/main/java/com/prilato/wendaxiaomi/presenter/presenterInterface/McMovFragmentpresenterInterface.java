package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Loads one page of the user's favourite videos: page size, page number, favourite type.
 */
public interface McMovFragmentpresenterInterface {
    void getData(int per_page, int page, int type);

}
