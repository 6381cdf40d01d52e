package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Contract for loading one page of the explore feed for a type id.
 */
public interface GroundFragmentpresenterInterface {

    void getData(int page, int typeId);
}
