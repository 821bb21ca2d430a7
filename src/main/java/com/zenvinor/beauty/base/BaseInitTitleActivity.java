/*
 * Splits the building of a titled screen into hook methods. onCreate calls them in one order, so
 * each hook can rely on the steps before it having run.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Template of a screen with its own title bar: the steps run in a fixed order in onCreate.
 */
public abstract class BaseInitTitleActivity extends Activity {

	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any hook runs, so subclasses can use it from initLayout onward.
		context = this;
		// The views must be inflated before initViews looks them up, and both must finish before
		// hints or listeners touch those views.
		initLayout();
		initViews();
		initQuestionHint();
		bindListeners();
		onDataLoaded();
	}

	/** Sets the content view. */
	protected abstract void initLayout();

	/** Looks up the views of the layout. */
	protected abstract void initViews();

	/** Fills the input hint; runs after initViews. */
	protected abstract void initQuestionHint();

	/** Binds the click listeners. */
	protected abstract void bindListeners();

	/** Runs last, once the screen is set up. */
	protected abstract void onDataLoaded();
}
