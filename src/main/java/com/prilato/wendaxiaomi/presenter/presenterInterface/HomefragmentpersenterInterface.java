/*
 * Contract for two separate loads: the banner, and one numbered page of home data.
 */
package com.prilato.wendaxiaomi.presenter.presenterInterface;

public interface HomefragmentpersenterInterface {

    void getBannerData();

    void getHomeData(int page);
}
