/*
 * Decides what tapping a panel app opens by asking the PackageManager for a launch intent for
 * either of the app's two packages, or else builds a market view intent for its store page.
 * Callers get the shared instance and call launch, while isInstalled is static and needs no
 * instance.
 */
package com.torneto.ladybuginphone.moreapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens an app of the panel: the app itself when it is installed, otherwise its store page.
 */
public class AppLauncher {

	private static AppLauncher instance;

	/**
	 * Holds no state, so one instance serves every caller.
	 */
	public static AppLauncher getInstance(Context context) {
		// The context is not used; the first call creates the instance and every later call
		// returns that same one.
		if (instance == null) instance = new AppLauncher();
		return instance;
	}

	/**
	 * A package counts as installed when the PackageManager knows it.
	 */
	public static boolean isInstalled(String packageName, Context context) {
		try {
			// Flag 0 asks for no extra details, because only whether the lookup throws matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Starts the Play Store package, else the alternate one; when neither can be started, opens
	 * the store's page of the Play Store package.
	 */
	public void launch(Activity activity, String playStorePackage, String alternatePackage) {
		PackageManager packageManager = activity.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(playStorePackage);
		if (intent == null) intent = packageManager.getLaunchIntentForPackage(alternatePackage);
		if (intent == null) intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + playStorePackage));
		activity.startActivity(intent);
	}

}
