package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Paged fetch by category, position and image type for cases.
 */
public interface McCaseFragmentpresenterInterface {
    void getData(int catid, int posid,int imgtype);
}
