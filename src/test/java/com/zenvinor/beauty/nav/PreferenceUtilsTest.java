/*
 * Robolectric test of PreferenceUtils. setDataWithAESCode stores each map value in coded form.
 * getData returns the stored text as it is, and getDataWithDESCode turns it back into the
 * original, returning null for a key never stored.
 */
package com.zenvinor.beauty.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilsTest {

	@Test
	public void codedValuesAreNotStoredPlainAndReadBack() {
		PreferenceUtils prefs = new PreferenceUtils(RuntimeEnvironment.getApplication());
		Map<String, String> values = new HashMap<String, String>();
		values.put("password", "密码 secret1");
		prefs.setDataWithAESCode(values);

		// The raw stored text must not contain the plain value, while the coded read returns it
		// unchanged, including the non-ASCII part.
		assertFalse(prefs.getData("password").contains("secret1"));
		assertEquals("密码 secret1", prefs.getDataWithDESCode("password"));
		assertNull(prefs.getDataWithDESCode("never_stored"));
	}
}
