/*
 * Starts MainActivity under Robolectric and reads the drawable each of the four panel slots shows,
 * to check app order, hidden spare slots and the two-minute rotation of the starting app. Rotation
 * state is a stored start index plus the stored time of the last rotation, which rotatedLongAgo
 * writes into the shared preferences.
 */
package com.torneto.ladybuginphone;

import static com.torneto.ladybuginphone.moreapps.MoreAppsPanelTest.iconName;
import static com.torneto.ladybuginphone.moreapps.MoreAppsPanelTest.install;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torneto.ladybuginphone.moreapps.MoreAppsPanel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final int[] SLOTS = { R.id.moreApps1, R.id.moreApps2, R.id.moreApps3, R.id.moreApps4 };

	private final Context context = RuntimeEnvironment.getApplication();

	private static String[] shownIcons(Activity activity) {
		String[] icons = new String[SLOTS.length];
		for (int i = 0; i < SLOTS.length; i++) {
			View slot = activity.findViewById(SLOTS[i]);
			// A slot that is not visible reads as null, so hidden spare slots appear as nulls in
			// the expected arrays.
			icons[i] = slot.getVisibility() == View.VISIBLE ? iconName(slot) : null;
		}
		return icons;
	}

	private static String[] start() {
		// setup() drives the lifecycle through onCreate and onResume, so the panel is set up and
		// shown before the slots are read.
		return shownIcons(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	/**
	 * Stores a rotation made three minutes ago at the given start.
	 */
	private void rotatedLongAgo(int startIndex) {
		AppPrefs.setOtherGamesRotationIndex(context, startIndex);
		// The time is written straight under its preference key; 180000 ms puts it three minutes
		// back, past the two minutes after which the start advances.
		context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE).edit()
				.putLong("ladybuginphone.othergamesrotationtime", System.currentTimeMillis() - 180000).commit();
	}

	@Test
	public void startShowsTheFirstFourApps() {
		assertArrayEquals(new String[] { "apps_11", "apps_13", "apps_1", "apps_18" }, start());
	}

	@Test
	public void spareSlotsStayInvisible() {
		// Leaves only mouse 0 and gecko 7 uninstalled; gecko's two packages are the same.
		for (String packageName : new String[] { "com.torneto.lizardinphone", "com.torneto.earthworminphone",
				"com.torneto.snakeonscreen", "com.torneto.crackscreen", "com.torneto.spiderinphone",
				"com.torneto.firephonescreen", "com.torneto.antsonscreen", "com.torneto.buginphone",
				"com.usefullapps.megazoomcamera", "com.torneto.addghost", "com.torneto.electricthunderscreen",
				"com.torneto.flyinphone", "com.torneto.scarefamily" })
			install(context, packageName);
		assertArrayEquals(new String[] { "apps_0", "apps_7", null, null }, start());
	}

	@Test
	public void aSlotMissingFromTheLayoutUsesUpItsApp() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View second = activity.findViewById(R.id.moreApps2);
		((ViewGroup) second.getParent()).removeView(second);
		// With the second slot removed, the expected icons show the panel still uses up its app:
		// slot 3 shows the third app, not the second.
		MoreAppsPanel.showMoreApps(activity);
		assertEquals("apps_11", iconName(activity.findViewById(R.id.moreApps1)));
		assertEquals("apps_1", iconName(activity.findViewById(R.id.moreApps3)));
	}

	@Test
	public void rotatesThreeAppsOnAfterTwoMinutes() {
		rotatedLongAgo(0);
		// From stored index 0 the start advances by three, so the slots show the fourth to seventh
		// apps and index 3 is stored.
		assertArrayEquals(new String[] { "apps_18", "apps_4", "apps_0", "apps_6" }, start());
		assertEquals(3, AppPrefs.getOtherGamesRotationIndex(context));
		// Within two minutes of that rotation the start stays.
		assertArrayEquals(new String[] { "apps_18", "apps_4", "apps_0", "apps_6" }, start());
	}

	@Test
	public void rotationWrapsToTheFirstApp() {
		rotatedLongAgo(12);
		// From index 12 the advanced start is expected to come back to 0, so the first four apps
		// show again.
		assertArrayEquals(new String[] { "apps_11", "apps_13", "apps_1", "apps_18" }, start());
		assertEquals(0, AppPrefs.getOtherGamesRotationIndex(context));
	}

}
