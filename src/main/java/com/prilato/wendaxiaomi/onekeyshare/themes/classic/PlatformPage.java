package com.prilato.wendaxiaomi.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.prilato.wendaxiaomi.onekeyshare.OnekeyShareThemeImpl;
import com.prilato.wendaxiaomi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/** The share page: a dialog at the bottom of the screen with the platforms in a grid and 取消. */
public abstract class PlatformPage {

	private final OnekeyShareThemeImpl impl;
	private Dialog dialog;
	private int oldOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	/** Builds the page and shows it. */
	public void onCreate() {
		final Context context = impl.getContext();
		PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(Arrays.asList(ShareSDK.getPlatformList())));
		GridView grid = new GridView(context);
		grid.setNumColumns(adapter.getNumColumns());
		grid.setAdapter(adapter);

		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.addView(grid);
		layout.addView(cancel);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (context instanceof Activity) {
					((Activity) context).setRequestedOrientation(oldOrientation);
				}
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	protected void requestPortraitOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}

	protected void requestLandscapeOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}

	// Holds the screen in the page's orientation while the page is open (a turn would re-create the
	// activity under the dialog); the activity's own setting comes back when the page closes.
	private void requestOrientation(int orientation) {
		if (impl.getContext() instanceof Activity) {
			Activity activity = (Activity) impl.getContext();
			oldOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(orientation);
		}
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> models);

	/** A platform was chosen: share to it; when it is done, say so and close the page. */
	void onPlatformClick(Object model) {
		impl.share((Platform) model, new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform) {
				ToastUtil.showToast("分享成功");
				dialog.dismiss();
			}
		});
	}

}
