/*
 * Chooses which listed apps to advertise and either fills on-screen image views with them or
 * returns them as an AppInfo array. setup() must run first, because showMoreApps reads the stored
 * view ids and its click handlers use the stored launcher. getAppInfos and showMoreApps both call
 * countNotInstalled, which rewrites the installed flag on every shared APPS entry. As a result,
 * only apps found under neither package name are offered. showMoreApps also reads and advances a
 * start index kept in AppPrefs, so the selection rotates between showings.
 */
package com.torneto.ladybuginphone.moreapps;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torneto.ladybuginphone.AppPrefs;
import com.torneto.ladybuginphone.R;

import java.util.ArrayList;

/**
 * A panel showing a maximum of icons (selection rotated between showings) which can be set using setup() and then triggered to show using showMoreApps().
 */
public class MoreAppsPanel {

	/**
	 * Fixes the display order. Each number is the key passed to the package, title and description
	 * lookups below, and it also forms the drawable name. These entries are shared mutable state:
	 * their installed and viewId fields are overwritten on each refresh.
	 */
	public static final AppIcon[] APPS = new AppIcon[] {
		new AppIcon(11), new AppIcon(13), new AppIcon(1), new AppIcon(18), new AppIcon(4), new AppIcon(0), new AppIcon(6),
		new AppIcon(3), new AppIcon(10), new AppIcon(5), new AppIcon(19), new AppIcon(22), new AppIcon(17), new AppIcon(23),
		new AppIcon(7)
	};

	/**
	 * Set by setup. showMoreApps reads its length, so calling it before setup throws a
	 * NullPointerException.
	 */
	static int[] viewIds;
	static AppLauncher launcher;
	/**
	 * Rebuilt on each showMoreApps call. It holds only the entries actually placed in a view, in
	 * display order.
	 */
	static ArrayList<AppIcon> shownApps;

	public static void setup(Context context, int[] imageViewIds) {
		viewIds = imageViewIds;
		launcher = AppLauncher.getInstance(context);
	}

	/**
	 * @return an array of AppInfos for the apps not installed, followed by a final entry for more apps
	 */
	public static AppInfo[] getAppInfos(Context context) {
		// Refreshes every entry's installed flag so that the loop below tests current results.
		int count = countNotInstalled(context);
		// The extra slot holds the closing entry. For example, 15 apps with 12 installed give a
		// count of 3 and an array of 4, with apps at positions 0 to 2 and the closing entry at 3.
		AppInfo[] appInfos = new AppInfo[count+1];
		int appInfoIndex = 0;
		for (int i = 0; i < APPS.length; i++) {
			AppIcon app = APPS[i];
			if (!app.installed) {
				appInfos[appInfoIndex] = new AppInfo(
						context.getResources().getIdentifier("apps_"+app.appIndex, "drawable", context.getPackageName()),
						getAppTitle(app.appIndex),
						getAppDescription(app.appIndex),
						getPlayStorePackage(app.appIndex),
						getAlternatePackage(app.appIndex)
				);
				appInfoIndex++;
				if (appInfoIndex > appInfos.length-1) break;
			}
		}
		// The closing entry always fills the last slot, so the array is never empty even when
		// every app is installed.
		appInfos[count] = new AppInfo(
				R.drawable.j4f_logo,
				context.getResources().getString(R.string.moreApps_j4fapps_title),
				context.getResources().getString(R.string.moreApps_j4fapps_desc),
				null, null);
		return appInfos;
	}

	private static int countNotInstalled(Context context) {
		int notInstalledApps = 0;
		for (int i = 0; i < APPS.length; i++) {
			// An app counts as installed if either its primary or its alternate package is found;
			// the alternate is checked only when the primary is missing.
			APPS[i].installed = AppLauncher.isInstalled(getPlayStorePackage(APPS[i].appIndex), context);
			if (!APPS[i].installed)
				APPS[i].installed = AppLauncher.isInstalled(getAlternatePackage(APPS[i].appIndex), context);
			if (!APPS[i].installed) notInstalledApps++;
		}
		return notInstalledApps;
	}

	/**
	 * Sets the images of this panel starting at the current rotation index and gives them onclick listeners to launch their corresponding apps.
	 */
	public static void showMoreApps(final Activity activity) {
		long rotationTime = AppPrefs.getOtherGamesRotationTime(activity);
		// On the first showing, now is treated as the last rotation and stored, so the
		// elapsed-time test below fails and the stored index is used unchanged.
		if (rotationTime == Long.MIN_VALUE) {
			rotationTime = System.currentTimeMillis();
			AppPrefs.setOtherGamesRotationTime(activity);
		}
		int startIndex = AppPrefs.getOtherGamesRotationIndex(activity);
		// After more than 120000 ms since the last rotation, the start moves forward by one less
		// than the number of views, and the time is stamped again. With 4 views, index 0 becomes 3
		// and then 6. Index 12 gives 15, which is past the last position 14, so it restarts at 0
		// instead of wrapping to 1.
		if (System.currentTimeMillis() - rotationTime > 120000) {
			startIndex = startIndex + viewIds.length-1;
			if (startIndex > APPS.length-1) startIndex = 0;
			AppPrefs.setOtherGamesRotationIndex(activity, startIndex);
			AppPrefs.setOtherGamesRotationTime(activity);
		}
		// Refreshing here makes the placement loop skip apps installed since the last check.
		countNotInstalled(activity);
		
		shownApps = new ArrayList<AppIcon>();
		// Every slot is hidden first so that views left without an app stay invisible.
		for (int i = 0; i < viewIds.length; i++) {
			View view = activity.findViewById(viewIds[i]);
			if (view != null) view.setVisibility(View.INVISIBLE);
		}
		int viewIndex = 0;
		// Walks at most one full lap of APPS from startIndex and stops early once every view holds
		// an app.
		for (int visited = 0; visited < MoreAppsPanel.APPS.length && viewIndex < viewIds.length; visited++) {
			// Wraps back to the first entry after the last, which also handles a stored start
			// index beyond the array.
			if (startIndex > MoreAppsPanel.APPS.length-1) startIndex = 0;
			final AppIcon appIcon = APPS[startIndex];
			if (!appIcon.installed) {
				final ImageView imageView = activity.findViewById(viewIds[viewIndex]);
				// A missing view still uses up its slot, because viewIndex advances below either
				// way. That app is skipped rather than moved to the next view.
				if (imageView != null) {
					shownApps.add(appIcon);
					imageView.setImageResource(appIcon.getIconResId(activity));
					imageView.setVisibility(View.VISIBLE);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Package names are looked up again at click time from the captured
							// icon's index, and the launcher is the instance stored by setup.
							launcher.launch(activity, getPlayStorePackage(appIcon.appIndex), getAlternatePackage(appIcon.appIndex));
						}
					});
					appIcon.viewId = viewIds[viewIndex];
				}
				viewIndex++;
			}
			startIndex++;
		}
	}

	/**
	 * Maps an APPS index to its primary package name. Every index in APPS has a case; any other
	 * index yields the text "null", not a null reference.
	 */
	private final static String getPlayStorePackage(int index) {
		switch (index) {
			case 0:
				return "com.torneto.mouseonscreen";
			case 1:
				return "com.torneto.snakeonscreen";
			case 3:
				return "com.torneto.antsonscreen";
			case 4:
				return "com.torneto.spiderinphone";
			case 5:
				return "com.usefullapps.megazoomcamera";
			case 6:
				return "com.torneto.firephonescreen";
			case 7:
				return "com.jut4fun.geckoinphone";
			case 10:
				return "com.torneto.buginphone";
			case 11:
				return "com.torneto.lizardinphone";
			case 13:
				return "com.torneto.earthworminphone";
			case 17:
				return "com.torneto.flyinphone";
			case 18:
				return "com.torneto.crackscreen";
			case 19:
				return "com.torneto.addghost";
			case 22:
				return "com.torneto.electricthunderscreen";
			case 23:
				return "com.torneto.scarefamily";
		}
		return "null";
	}

	/**
	 * Uses the same keys as getPlayStorePackage. For several indices the alternate equals the
	 * primary, so the installed check tests one package twice.
	 */
	private final static String getAlternatePackage(int index) {
		switch (index) {
			case 0:
				return "com.sam.mouseonscreen";
			case 1:
				return "com.torneto.snakeonscreen";
			case 3:
				return "com.torneto.antsonscreen";
			case 4:
				return "com.sam.spiderinphone";
			case 5:
				return "com.sam.megazoomcamera";
			case 6:
				return "com.sam.firephonescreen";
			case 7:
				return "com.jut4fun.geckoinphone";
			case 10:
				return "com.sam.buginphone";
			case 11:
				return "com.sam.lizardinphone";
			case 13:
				return "com.torneto.earthworminphone";
			case 17:
				return "com.sam.flyinphone";
			case 18:
				return "com.sam.crackscreen";
			case 19:
				return "com.sam.addghost";
			case 22:
				return "com.sam.electricthunderscreen";
			case 23:
				return "com.torneto.scarefamily";
		}
		return "null";
	}

	/**
	 * Titles are fixed English text keyed by the same indices; an unknown index returns the text
	 * "null".
	 */
	private final static String getAppTitle(int index) {
		switch (index) {
			case 0:
				return "Mouse on Screen Scary Joke";
			case 1:
				return "Snake On Screen Hissing Joke";
			case 3:
				return "Ants on screen funny joke";
			case 4:
				return "Spider in phone funny joke";
			case 5:
				return "Mega Zoom Camera";
			case 6:
				return "Fire Phone Screen effect";
			case 7:
				return "Gecko in Phone scary joke";
			case 10:
				return "Bug in Phone funny joke";
			case 11:
				return "Lizard in phone funny joke";
			case 13:
				return "Earthworm in phone slimy joke";
			case 17:
				return "Fly in phone funny joke";
			case 18:
				return "Crack your Mobile screen";
			case 19:
				return "Add Ghost to Photo";
			case 22:
				return "Electric Thunder Screen";
			case 23:
				return "Scare your family";
		}
		return "null";
	}

	/**
	 * Descriptions follow the same keys and the same "null" text fallback as the titles.
	 */
	private final static String getAppDescription(int index) {
		switch (index) {
			case 0:
				return "Realistic effect of mouse on the screen. Scare all of your friends!";
			case 1:
				return "A snake is crawling on the screen of your phone.";
			case 3:
				return "Very realistic Ants walks on the screen of your phone.";
			case 4:
				return "Frightful spider walking on the screen of your phone!";
			case 5:
				return "Take a photo even with x50 zoom. Download to check you zoom level.";
			case 6:
				return "Fire simulator on the screen of your phone.";
			case 7:
				return "Gecko is walking on the screen of your phone.";
			case 10:
				return "Throw animated bugs on the screen of your mate's phone.";
			case 11:
				return "Crawling lizard on the screen of your phone.";
			case 13:
				return "Slithery earthworm on the screen of your phone or tablet";
			case 17:
				return "Flies walking on the screen of your phone or tablet.";
			case 18:
				return "Make your friends believe they have destroyed your phone screen!";
			case 19:
				return "Make your friends believe you have a real ghost in your picture!";
			case 22:
				return "Touch your screen to generate thunder.";
			case 23:
				return "The best and free way to scare your family and friends!";
		}
		return "null";
	}

}
