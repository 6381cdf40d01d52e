package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Contract for paged list loading plus a separate request taking a page-total string.
 */
public interface EveryDayActivitypersenterInterface {

    void getData(int posid, int i);

    void getRQData(int num, String pagetotal);
}
