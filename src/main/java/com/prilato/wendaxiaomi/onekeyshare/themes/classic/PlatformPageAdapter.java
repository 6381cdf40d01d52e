/*
 * Backs the share page's GridView with the platforms PlatformPage passes in, and carries the
 * column count the page reads to size the grid. Each cell is a TextView with the platform's name,
 * reused when the grid hands one back, and a tap routes that platform to page.onPlatformClick.
 */
package com.prilato.wendaxiaomi.onekeyshare.themes.classic;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/** The platforms of the share page, one name a cell; a tap on a cell chooses that platform. */
public class PlatformPageAdapter extends BaseAdapter {

	private final PlatformPage page;
	private final ArrayList<Object> models;
	private final int numColumns;

	/**
	 * Protected so that each subclass fixes its own column count.
	 */
	protected PlatformPageAdapter(PlatformPage page, ArrayList<Object> models, int numColumns) {
		this.page = page;
		this.models = models;
		this.numColumns = numColumns;
	}

	public int getNumColumns() {
		return numColumns;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is styled again below, so a cell looks the same whether it is new or
		// reused.
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		// 16 dp in pixels, e.g. density 2 gives 32 px on each side.
		int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
		cell.setPadding(padding, padding, padding, padding);
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.DKGRAY);
		cell.setTextSize(15);
		final Object model = getItem(position);
		// Every model must be a Platform, or this cast throws; PlatformPage builds the list from
		// ShareSDK.getPlatformList().
		cell.setText(((Platform) model).getName());
		// Set again on each bind so that a reused cell does not keep the click of the platform it
		// showed before.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page.onPlatformClick(model);
			}
		});
		return cell;
	}

}
