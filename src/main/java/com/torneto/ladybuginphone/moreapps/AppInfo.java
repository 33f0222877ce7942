/*
 * A plain holder for one entry's icon resource, title, description, and primary and alternate
 * package names, built by MoreAppsPanel.getAppInfos.
 */
package com.torneto.ladybuginphone.moreapps;

public class AppInfo {

	public String packageName;
	public String alternatePackageName;
	public int iconResId;
	public String title;
	public String description;

	public AppInfo(int iconResId, String title, String description, String playStorePackageName, String alternatePackageName) {
		this.packageName = playStorePackageName;
		this.alternatePackageName = alternatePackageName;
		this.iconResId = iconResId;
		this.title = title;
		this.description = description;
	}

}
