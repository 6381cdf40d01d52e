package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Paged list loading plus a separate request taking a page-total string.
 */
public interface TaoBaoRulpersenterInterface {
    void getData(int typeid, int posid);
    void getRQData(int num, String pagetotal);
}
