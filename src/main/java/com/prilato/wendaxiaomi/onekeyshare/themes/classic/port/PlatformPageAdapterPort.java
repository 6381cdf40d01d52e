/*
 * Fixes the share grid at three columns, e.g. seven platforms fill rows of 3, 3 and 1.
 */
package com.prilato.wendaxiaomi.onekeyshare.themes.classic.port;

import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPage;
import com.prilato.wendaxiaomi.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** The platforms three to a row. */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> models) {
		super(page, models, 3);
	}

}
