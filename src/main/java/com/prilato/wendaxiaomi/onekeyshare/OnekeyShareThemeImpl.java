package com.prilato.wendaxiaomi.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPage;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.land.PlatformPageLand;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.port.PlatformPagePort;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/** One share: its values, and the platform page that fits the screen. */
public class OnekeyShareThemeImpl {

	private final Context context;
	private final Platform.ShareParams params;

	OnekeyShareThemeImpl(Context context, Platform.ShareParams params) {
		this.context = context;
		this.params = params;
	}

	/** Opens the landscape or the portrait platform page, as the screen is. */
	void show() {
		PlatformPage page;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page = new PlatformPageLand(this);
		} else {
			page = new PlatformPagePort(this);
		}
		page.onCreate();
	}

	public Context getContext() {
		return context;
	}

	/** Hands the share to the chosen platform; the listener hears when it is done. */
	public void share(Platform platform, PlatformActionListener listener) {
		platform.setPlatformActionListener(listener);
		platform.share(params);
	}

}
