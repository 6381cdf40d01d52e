package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Loads one page of the user's favourite articles: page size, page number, favourite type.
 */
public interface McArticleFragmentpresenterInterface {
    void getData(int per_page, int page, int type);
}
