/*
 * Portrait variant of the classic platform page: it requests portrait orientation before the
 * parent's onCreate runs, and it supplies the portrait adapter for the platform models.
 */
package com.prilato.wendaxiaomi.onekeyshare.themes.classic.port;

import com.prilato.wendaxiaomi.onekeyshare.OnekeyShareThemeImpl;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPage;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> models) {
		return new PlatformPageAdapterPort(this, models);
	}

}
