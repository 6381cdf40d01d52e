/*
 * Contract for loading the data of a single item, identified by a string id.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface WdDesActivitypresenterInterface {
    void getData(String id);
}
