/*
 * Starts the app under Robolectric with native graphics and walks through its screens. start reads
 * the server ports from the app's string resources and starts AppServer and then ChatServer, which
 * is given the AppServer. It picks the activity to start and hands it to follow. follow chains up
 * to five screens that each activity starts. Each screen is built by start(Class, Intent), which
 * runs the delayed work, lays out and draws the window, writes a PNG and prints its visible texts.
 * SAVED is shared across all screens of one run to number repeated screens.
 */
package com.zenvinor.beauty.run;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.zenvinor.beauty.R;

import stubs.server.AppServer;
import stubs.server.ChatServer;

/**
 * The start command (README): creates the Application the manifest names, starts the launcher
 * Activity (or -Dactivity=&lt;class&gt;), follows the screens it starts, saves each screen to
 * target/screens/*.png and prints its visible texts. The stand-in app server runs first, on the port
 * of server_url, and the stand-in chat server on the port of chat_server. Left out of the plain test
 * run (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Simple class names already saved as PNGs; a repeat gets a numbered file name so it does not
	 * overwrite the earlier one.
	 */
	private static final java.util.Set<String> SAVED = new java.util.HashSet<String>();

	@Test
	public void start() throws Exception {
		String serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		// The app server listens on the port part of server_url, so the app's requests reach it.
		AppServer app = AppServer.start(URI.create(serverUrl).getPort());
		String chatServer = RuntimeEnvironment.getApplication().getString(R.string.chat_server);
		// The chat port is the text after the first ':' of chat_server. With no ':', indexOf gives
		// -1 and the whole string is parsed as the port.
		ChatServer.start(Integer.parseInt(chatServer.substring(chatServer.indexOf(':') + 1)), app);
		String name = System.getProperty("activity");
		Intent intent;
		// An unset or empty activity property means the launcher activity is used; get(0) throws
		// if the package declares no MAIN/LAUNCHER activity.
		boolean launcher = name == null || name.isEmpty();
		if (launcher) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
			ResolveInfo info = pm.queryIntentActivities(main, 0).get(0);
			name = info.activityInfo.name;
		}
		// A leading dot is taken relative to the app package, as in the manifest.
		if (name.startsWith(".")) name = "com.zenvinor.beauty" + name;
		intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity activity = follow(start(Class.forName(name).asSubclass(Activity.class), intent));
		if (launcher && activity.getClass().getName().equals(name)) {
			// the first run stays on the launcher's welcome pages; a later run goes on as the app does
			System.out.println("-- a later run");
			follow(start(Class.forName(name).asSubclass(Activity.class), intent));
		}
	}

	// follows the screens the app itself starts, as far as they go
	private static Activity follow(Activity activity) throws Exception {
		// At most five hops, so screens that keep starting each other cannot loop forever. The
		// chain stops when nothing more was started or the intent names no component.
		for (int i = 0; i < 5; i++) {
			Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
			if (next == null || next.getComponent() == null) break;
			activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		}
		return activity;
	}

	private static Activity start(Class<? extends Activity> type, Intent intent) throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		// the app's delayed work: background tasks that sleep in real time (the main screen's 3.5 s
		// splash), then delayed runnables and animations on the main looper's clock
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(100);
		}
		Activity activity = controller.get();
		View root = activity.getWindow().getDecorView();
		// The measure and layout size match the 480 by 800 bitmap, so the drawing fills it
		// exactly.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// SAVED.add returns false for a repeat and leaves the set size unchanged. For example, if
		// MainHolderActivity is saved again after three distinct names, the file becomes
		// MainHolderActivity-3.png.
		String file = type.getSimpleName() + (SAVED.add(type.getSimpleName()) ? "" : "-" + SAVED.size());
		File png = new File(dir, file + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + type.getName() + " -> " + png);
		printTexts(root);
		return activity;
	}

	/**
	 * Skips hidden or GONE views together with their whole subtree. It prints every non-empty
	 * TextView text, including buttons, depth first in child order.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) System.out.println("  " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
