package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Paged fetch by category, position and image type for this list.
 */
public interface McMovFragmentpresenterInterface {
    void getData(int catid, int posid,int imgtype);

}
