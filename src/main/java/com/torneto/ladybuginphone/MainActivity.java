/*
 * Builds the launcher screen from the main layout and gives the panel its four icon slot ids once
 * in onCreate. The panel is then refreshed on every onResume, so setup always runs before the
 * first show.
 */
package com.torneto.ladybuginphone;

import android.app.Activity;
import android.os.Bundle;

import com.torneto.ladybuginphone.moreapps.MoreAppsPanel;

/**
 * The launcher screen: holds the more-apps panel.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MoreAppsPanel.setup(this, new int[] { R.id.moreApps1, R.id.moreApps2, R.id.moreApps3, R.id.moreApps4 });
	}

	/**
	 * Shows the panel on every return to the screen, so it rotates and skips apps installed since.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MoreAppsPanel.showMoreApps(this);
	}

}
