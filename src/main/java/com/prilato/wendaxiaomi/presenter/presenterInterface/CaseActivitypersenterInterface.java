/*
 * Declares the paged load that CaseActivity starts with a page index and a type id.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface CaseActivitypersenterInterface {

    void getData(int index, int typeid);

}
