/*
 * Contract with a single request method, getZjData, that takes no arguments.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface CollectfragmentpresenterInterface {
    public void getZjData();
}
