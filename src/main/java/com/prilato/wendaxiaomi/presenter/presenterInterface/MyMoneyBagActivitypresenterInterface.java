/*
 * Contract for one page; the page number comes first, then the page size.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface MyMoneyBagActivitypresenterInterface {

    void getData(int page, int per_page);

}
