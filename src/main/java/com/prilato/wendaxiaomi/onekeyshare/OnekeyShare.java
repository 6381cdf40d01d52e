package com.prilato.wendaxiaomi.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/** 快捷分享: keeps what is to be shared and opens the page that lists the platforms. */
public class OnekeyShare {

	private final Platform.ShareParams params = new Platform.ShareParams();

	/** 关闭sso授权: the ShareSDK stand-in signs in to no platform, so there is nothing to turn off. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setComment(String comment) {
		params.setComment(comment);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	/** 启动分享GUI */
	public void show(Context context) {
		new OnekeyShareThemeImpl(context, params).show();
	}

}
