/*
 * Contract for one page of messages; the page number comes first, then the page size.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface XtMessageActivitypersenterInterface {
    void getData(int page, int per_page);
}
