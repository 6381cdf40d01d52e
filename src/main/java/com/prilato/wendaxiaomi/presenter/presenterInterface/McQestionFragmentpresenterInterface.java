package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Paged fetch by category, position and image type for questions.
 */
public interface McQestionFragmentpresenterInterface {
    void getData(int catid, int posid,int imgtype);
}
