/*
 * Shows the user's preferences screen. On create it registers FocusStatusReceiver through
 * BroadcastSender, lets FocusManager set up the screen, and fades out the top area while fading in
 * the photo grid. onDestroy unregisters the receiver. When request 2 returns, the reverse fades
 * start, and then the setup and entrance fades run again on the same views.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.nav.FocusManager;

/**
 * 喜好选择
 *
 */
public class FocusActivity extends BaseActivity {

	/**
	 * Holds the registration made in initComponents; onDestroy unregisters it.
	 */
	private BroadcastSender receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_focus);
		
		initComponents();
	}

	private void initComponents() {
		receiver = new BroadcastSender(this);
		receiver.registerBroadcast(new FocusStatusReceiver(this));
		playEntranceAnimations();
		initCommonViews();
	}

	private void playEntranceAnimations() {
		// FocusManager sets the screen up before the fades start.
		new FocusManager(this).initFocusInFocusActivity();
		View top = findViewById(R.id.rl_top);
		Animation transOutAnim = new FadeOutAnim().getAnim(top);
		top.startAnimation(transOutAnim);
		final View gridView = findViewById(R.id.gv_photo);
		Animation grow = new FadeInAnim().getAnim(gridView);
		gridView.startAnimation(grow);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the register call in initComponents.
		receiver.unregisterBroadcast();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for request 2 whatever the result code or data. Each view gets two startAnimation
		// calls in a row, and the second takes over from the first.
		if (requestCode == 2) {
			View top = findViewById(R.id.rl_top);
			Animation transOutAnim = new FadeInAnim().getAnim(top);
			top.startAnimation(transOutAnim);
			final View gridView = findViewById(R.id.gv_photo);
			Animation grow = new FadeOutAnim().getAnim(gridView);
			gridView.startAnimation(grow);
			
			new FocusManager(this).initFocusInFocusActivity();
			View top1 = findViewById(R.id.rl_top);
			Animation transOutAnim1 = new FadeOutAnim().getAnim(top1);
			top1.startAnimation(transOutAnim1);
			final View gridView1 = findViewById(R.id.gv_photo);
			Animation grow1 = new FadeInAnim().getAnim(gridView1);
			gridView1.startAnimation(grow1);
		}
	}

}
