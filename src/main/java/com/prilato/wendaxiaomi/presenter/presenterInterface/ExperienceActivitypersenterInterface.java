/*
 * Contract for loading one page of a list, given a page number and a type id.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface ExperienceActivitypersenterInterface {
    void getData(int page, int typeId);
}
