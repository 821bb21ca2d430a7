/*
 * Robolectric test of OneTimeRunner.doMyBusiness. It returns true and runs the callback only the
 * first time a key is used for an activity, and false after that. It keeps a count in the "data"
 * SharedPreferences under the activity's class name, a space and the key.
 */
package com.zenvinor.beauty.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneTimeRunnerTest {

	@Test
	public void runsOncePerActivityAndKeyAndCountsInDataPrefs() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		OneTimeRunner runner = new OneTimeRunner(activity);
		int[] calls = {0};

		// The second call with the same key returns false and skips the callback, so it runs
		// exactly once.
		assertTrue(runner.doMyBusiness(() -> calls[0]++, "first"));
		assertFalse(runner.doMyBusiness(() -> calls[0]++, "first"));
		assertEquals(1, calls[0]);

		SharedPreferences prefs = activity.getSharedPreferences("data", 0);
		// For the key "first" the stored key is "android.app.Activity first", holding the count 1.
		assertEquals(1, prefs.getInt(Activity.class.getName() + " first", 0));
		// a null callback still marks its key as done, as the launcher relies on
		assertTrue(runner.doMyBusiness(null, "other"));
		assertFalse(runner.doMyBusiness(null, "other"));
	}
}
