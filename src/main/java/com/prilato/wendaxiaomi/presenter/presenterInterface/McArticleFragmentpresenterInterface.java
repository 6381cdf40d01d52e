package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Paged fetch by category, position and image type for articles.
 */
public interface McArticleFragmentpresenterInterface {
    void getData(int catid, int posid,int imgtype);
}
