package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Contract for paged list loading plus a separate request for one page of a given date.
 */
public interface EveryDayActivitypersenterInterface {

    void getData(int page, int typeId);

    void getRQData(int page, String date);
}
