/*
 * Opens two screens through Robolectric with the intent extras they read and checks what each
 * shows. TestActivity shows its "test" extra in its text view, and MiActivity's LazyViewPager
 * starts on the page given by the "mode" extra.
 */
package com.zenvinor.beauty;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 59: the screens nothing starts open with their extras. */
@RunWith(RobolectricTestRunner.class)
public class LeftoverScreensJobTest {

	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void testScreenShowsItsTextAndTheArcPagerOpensOnTheAskedPage() {
		// setup() runs create, start and resume, so the extra has already been read into the view
		// when get() returns.
		TestActivity test = Robolectric.buildActivity(TestActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("test", "你好")).setup().get();
		assertEquals("你好", ((TextView) test.findViewById(R.id.text)).getText().toString());

		MiActivity mi = Robolectric.buildActivity(MiActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MiActivity.class).putExtra("mode", 2)).setup().get();
		assertEquals(2, ((LazyViewPager) mi.findViewById(R.id.my_viewpager)).getCurrentItem());
	}
}
