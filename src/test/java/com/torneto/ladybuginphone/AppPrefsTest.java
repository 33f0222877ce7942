/*
 * Checks on Robolectric's application context how AppPrefs stores values: defaults before any
 * write, values read back after writes, flags that only turn on, and a tip counter that wraps.
 * Robolectric gives each test fresh preferences, which the default assertions rely on.
 */
package com.torneto.ladybuginphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsHaveDefaultsAndAreReadBack() {
		assertEquals(0, AppPrefs.getDelay(context));
		assertEquals(15, AppPrefs.getCustomDelay(context));
		AppPrefs.setDelay(context, 300);
		AppPrefs.setCustomDelay(context, 40);
		AppPrefs.setTransparentIcon(context, true);
		AppPrefs.setPressedStart(context, true);
		AppPrefs.setSnakeSize(context, 7);
		assertEquals(300, AppPrefs.getDelay(context));
		assertEquals(40, AppPrefs.getCustomDelay(context));
		assertTrue(AppPrefs.isTransparentIcon(context));
		assertTrue(AppPrefs.isPressedStart(context));
		assertEquals(7, AppPrefs.getSnakeSize(context));
	}

	@Test
	public void oneWayFlagsTurnOnce() {
		assertFalse(AppPrefs.isRated(context));
		assertEquals(0, AppPrefs.getRatedTime(context));
		assertFalse(AppPrefs.hasRunAtLeastOnce(context));
		assertTrue(AppPrefs.isFirstTimeAppRun(context));
		AppPrefs.setRated(context);
		AppPrefs.setRatedTime(context);
		AppPrefs.setRunsAtLeastOnce(context);
		AppPrefs.setFirstTimeAppRunDone(context);
		assertTrue(AppPrefs.isRated(context));
		// Only a positive stored time is checked, since the clock value at the call is not fixed.
		assertTrue(AppPrefs.getRatedTime(context) > 0);
		assertTrue(AppPrefs.hasRunAtLeastOnce(context));
		assertFalse(AppPrefs.isFirstTimeAppRun(context));
	}

	@Test
	public void tipCounterWraps() {
		// With tipCount 3, each call returns the stored counter and stores the next value modulo
		// 3, giving 0, 1, 2, 0, 1 and leaving 2 stored for the next loop.
		for (int expected : new int[] { 0, 1, 2, 0, 1 })
			assertEquals(expected, AppPrefs.advanceTipCounter(context, 3));
		// A counter left larger by a bigger tipCount is returned once, then reset.
		for (int expected : new int[] { 2, 0, 1, 0 })
			assertEquals(expected, AppPrefs.advanceTipCounter(context, 2));
		// With tipCount 1 or less, 0 is always stored.
		AppPrefs.advanceTipCounter(context, 1);
		// After the tipCount 2 loop, 1 is stored; the call above returns it and stores 0, so this
		// call returns 0.
		assertEquals(0, AppPrefs.advanceTipCounter(context, 1));
	}

}
