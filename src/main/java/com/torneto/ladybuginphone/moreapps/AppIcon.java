/*
 * Identifies one listed app by index, holds its installed flag and view id, and resolves the
 * drawable named apps_ plus the index.
 */
package com.torneto.ladybuginphone.moreapps;

import android.content.Context;

public class AppIcon {

	int appIndex;
	int viewId;
	boolean installed;

	public AppIcon(int appIndex) {
		this.appIndex = appIndex;
	}
	
	public int getIconResId(Context context) {
		return context.getResources().getIdentifier("apps_"+appIndex, "drawable", context.getPackageName());
	}

}
