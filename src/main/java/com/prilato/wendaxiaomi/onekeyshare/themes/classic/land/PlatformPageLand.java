/*
 * Landscape variant of the classic platform page: it requests landscape orientation before the
 * parent's onCreate runs, and it supplies the landscape adapter for the platform models.
 */
package com.prilato.wendaxiaomi.onekeyshare.themes.classic.land;

import com.prilato.wendaxiaomi.onekeyshare.OnekeyShareThemeImpl;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPage;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> models) {
		return new PlatformPageAdapterLand(this, models);
	}

}
