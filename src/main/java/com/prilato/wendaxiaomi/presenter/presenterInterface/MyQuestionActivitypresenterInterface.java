/*
 * Contract for one page; the page size comes first, then the page number.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface MyQuestionActivitypresenterInterface {


    void getData(int per_page, int page);

}
