/*
 * Fixes the share grid at five columns, so up to five platforms fit in one row and more wrap to
 * the next.
 */
package com.prilato.wendaxiaomi.onekeyshare.themes.classic.land;

import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPage;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** The platforms in one wide row. */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> models) {
		super(page, models, 5);
	}

}
