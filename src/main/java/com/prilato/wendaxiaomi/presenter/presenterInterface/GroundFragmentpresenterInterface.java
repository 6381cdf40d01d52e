package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Contract for loading data selected by a type and an id.
 */
public interface GroundFragmentpresenterInterface {

    void getData(int type, int id);
}
