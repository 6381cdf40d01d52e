/*
 * Contract with one request, getPersonData, which takes no arguments at all.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface PersonActivitypresenterInterface {
    void getPersonData();
}
