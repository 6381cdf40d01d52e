package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Paged list loading plus a separate request for one page of a given date.
 */
public interface TaoBaoRulpersenterInterface {
    void getData(int index, int typeid);
    void getRQData(int page, String date);
}
