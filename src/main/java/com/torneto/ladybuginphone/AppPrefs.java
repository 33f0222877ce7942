/*
 * Stores the app's settings and counters in one private SharedPreferences file, with a getter and
 * a setter for each key. Each call opens that file through the given Context. Every setter writes
 * with commit(), so the value is on disk before the method returns and a later getter sees it.
 * Getters return a fixed default for any key that was never written.
 */
package com.torneto.ladybuginphone;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	
	public static final void setDelay(Context context, int delayInMilliseconds) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ladybuginphone.delay", delayInMilliseconds);
		editor.commit();
	}
	
	/**
	 * Returns 0 until setDelay has stored a value.
	 */
	public static final int getDelay(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getInt("ladybuginphone.delay", 0);
	}
	
	public static final void setCustomDelay(Context context, int delayInMilliseconds) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ladybuginphone.delay.custom", delayInMilliseconds);
		editor.commit();
	}

	/**
	 * The custom delay has its own key, so it is independent of setDelay, and it defaults to 15
	 * instead of 0.
	 */
	public static final int getCustomDelay(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getInt("ladybuginphone.delay.custom", 15);
	}

	/**
	 * Only ever stores true; nothing in this class sets the flag back to false.
	 */
	public static final void setRated(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ladybuginphone.rated", true);
		editor.commit();
	}

	public static final boolean isRated(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getBoolean("ladybuginphone.rated", false);
	}

	/**
	 * Stamps the wall-clock time in milliseconds at the moment of the call; the caller supplies no
	 * value.
	 */
	public static final void setRatedTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("ladybuginphone.rated.time", System.currentTimeMillis());
		editor.commit();
	}

	public static final long getRatedTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		// 0 means setRatedTime has never run, since any real stamp from currentTimeMillis is far
		// larger.
		return prefs.getLong("ladybuginphone.rated.time", 0);
	}

	public static final void setTransparentIcon(Context context, boolean isTransparent) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ladybuginphone.transparent.icon", isTransparent);
		editor.commit();
	}

	public static final boolean isTransparentIcon(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getBoolean("ladybuginphone.transparent.icon", false);
	}

	/**
	 * Like setRated, this only ever sets the flag to true.
	 */
	public static final void setRunsAtLeastOnce(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("antsonscreen.runs.at.least.once", true);
		editor.commit();
	}

	public static final boolean hasRunAtLeastOnce(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getBoolean("antsonscreen.runs.at.least.once", false);
	}
	
	public static final void setPressedStart(Context context, boolean pressedStart) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ladybuginphone.pressed_start", pressedStart);
		editor.commit();
	}

	public static final boolean isPressedStart(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getBoolean("ladybuginphone.pressed_start", false);
	}

	/**
	 * Returns the stored counter as it was before the call, then stores the next value, which
	 * wraps to 0 once it would reach tipCount. For tipCount 3, successive calls return 0, 1, 2, 0
	 * and store 1, 2, 0, 1.
	 */
	public static final int advanceTipCounter(Context context, int tipCount) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		int counter = prefs.getInt("ladybuginphone.tip.counter", 0);
		// With a tipCount of 1 or less this test always fails, so 0 is stored and every later call
		// returns 0.
		int toStore = counter + 1 <= tipCount - 1 ? counter + 1 : 0;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ladybuginphone.tip.counter", toStore);
		editor.commit();
		return counter;
	}

	public static final int getSnakeSize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getInt("ladybuginphone.snakesize", 0);
	}

	public static final void setSnakeSize(Context context, int newSize) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ladybuginphone.snakesize", newSize);
		editor.commit();
	}

	/**
	 * @return Long.MIN_VALUE if none is defined
	 */
	public static final long getOtherGamesRotationTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		// Long.MIN_VALUE is the marker that MoreAppsPanel.showMoreApps checks to detect the first
		// showing and stamp the current time.
		return prefs.getLong("ladybuginphone.othergamesrotationtime", Long.MIN_VALUE);
	}

	/**
	 * Stores the current System.currentTimeMillis() value.
	 */
	public static final void setOtherGamesRotationTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("ladybuginphone.othergamesrotationtime", System.currentTimeMillis());
		editor.commit();
	}

	public static final int getOtherGamesRotationIndex(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		// Defaults to 0, the first position in MoreAppsPanel.APPS, where showMoreApps starts
		// placing icons.
		return prefs.getInt("ladybuginphone.othergamesrotationindex", 0);
	}

	public static final void setOtherGamesRotationIndex(Context context, int rotationIndex) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ladybuginphone.othergamesrotationindex", rotationIndex);
		editor.commit();
	}
	
	/**
	 * Stores false under the first-run key. Because isFirstTimeAppRun defaults to true, it reports
	 * true only until this has been called once.
	 */
	public static final void setFirstTimeAppRunDone(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ladybuginphone.firstTimeAppRun", false);
		editor.commit();
	}

	public static final boolean isFirstTimeAppRun(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ladybuginphone.shared.name", Context.MODE_PRIVATE);
		return prefs.getBoolean("ladybuginphone.firstTimeAppRun", true);
	}

}
