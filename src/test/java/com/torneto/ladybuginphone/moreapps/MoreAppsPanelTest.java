/*
 * Checks the panel's list of app entries and its tap behaviour against Robolectric's package
 * manager. install registers a package with a launcher activity, so both the installed check and
 * the launch intent lookup see it. iconName recovers the drawable resource name an ImageView was
 * given and is reused by MainActivityTest.
 */
package com.torneto.ladybuginphone.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.torneto.ladybuginphone.MainActivity;
import com.torneto.ladybuginphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsPanelTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Installs the package with a launcher activity, as an app from the store has.
	 */
	public static void install(Context context, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// installPackage alone lets getPackageInfo succeed; the activity and the MAIN/LAUNCHER
		// filter below are what let getLaunchIntentForPackage return an intent.
		shadowOf(context.getPackageManager()).installPackage(info);
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	@Test
	public void appInfosListEveryAppThenMoreApps() {
		AppInfo[] infos = MoreAppsPanel.getAppInfos(context);
		// With nothing installed, there is one entry per app in APPS plus one closing entry for
		// the logo.
		assertEquals(MoreAppsPanel.APPS.length + 1, infos.length);
		AppInfo first = infos[0];
		assertEquals("Lizard in phone funny joke", first.title);
		assertEquals("Crawling lizard on the screen of your phone.", first.description);
		assertEquals("com.torneto.lizardinphone", first.packageName);
		assertEquals("com.sam.lizardinphone", first.alternatePackageName);
		for (int i = 0; i < MoreAppsPanel.APPS.length; i++)
			assertEquals("apps_" + MoreAppsPanel.APPS[i].appIndex, context.getResources().getResourceEntryName(infos[i].iconResId));
		AppInfo last = infos[MoreAppsPanel.APPS.length];
		assertEquals(R.drawable.j4f_logo, last.iconResId);
		assertEquals(context.getString(R.string.moreApps_j4fapps_title), last.title);
		assertEquals(context.getString(R.string.moreApps_j4fapps_desc), last.description);
		// The closing entry carries no packages, unlike every app entry.
		assertNull(last.packageName);
		assertNull(last.alternatePackageName);
	}

	@Test
	public void installedAppsAreSkipped() {
		// Lizard through its Play Store package, spider through its alternate one.
		install(context, "com.torneto.lizardinphone");
		install(context, "com.sam.spiderinphone");
		AppInfo[] infos = MoreAppsPanel.getAppInfos(context);
		// An app is skipped when either of its two packages is installed, which removes two
		// entries here.
		assertEquals(MoreAppsPanel.APPS.length - 2 + 1, infos.length);
		for (AppInfo info : infos) {
			assertFalse("com.torneto.lizardinphone".equals(info.packageName));
			assertFalse("com.torneto.spiderinphone".equals(info.packageName));
		}
		// APPS starts with lizard 11, earthworm 13, snake 1, crack screen 18, spider 4, mouse 0.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With lizard and spider skipped, the remaining order is 13, 1, 18, 0, so the first slot
		// shows earthworm and the fourth shows mouse.
		assertEquals("apps_13", iconName(activity.findViewById(R.id.moreApps1)));
		assertEquals("apps_0", iconName(activity.findViewById(R.id.moreApps4)));
	}

	@Test
	public void tapOpensStorePageThenTheInstalledApp() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View icon = activity.findViewById(R.id.moreApps1);
		icon.performClick();
		// With nothing installed, neither package has a launch intent, so the tap opens the market
		// page of the Play Store package.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.torneto.lizardinphone", store.getDataString());
		// Installing only the alternate package is enough: the next tap starts its launcher
		// activity instead of the store page.
		install(context, "com.sam.lizardinphone");
		icon.performClick();
		assertEquals("com.sam.lizardinphone", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	public static String iconName(View imageView) {
		// Robolectric's drawable shadow records the resource id the drawable was created from; the
		// cast requires the view to be an ImageView.
		int resId = shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
		return imageView.getResources().getResourceEntryName(resId);
	}

}
