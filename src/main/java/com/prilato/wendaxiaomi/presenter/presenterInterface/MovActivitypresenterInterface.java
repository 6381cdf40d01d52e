/*
 * Contract for loading one page, given a page index and a type id, as CaseActivity does.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface MovActivitypresenterInterface {


    void getData(int index, int typeid);

}
