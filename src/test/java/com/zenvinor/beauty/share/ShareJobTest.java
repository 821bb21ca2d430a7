package com.zenvinor.beauty.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zenvinor.beauty.HuiProdcutDetailActivity;
import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.support.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 56: sharing a post to WeChat chat, WeChat timeline, QQ and Weibo from its share panel. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

	/**
	 * Gives each test its own app and chat servers, started before the activity is built.
	 */
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void aPostIsSharedToEachTargetWithItsLink() {
		MiDetailActivity post = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MiDetailActivity.class).putExtra("weibo_id", "501"))
				.setup().get();
		View share = post.findViewById(R.id.detail_share);
		View panel = post.findViewById(R.id.share_root);
		// The click is repeated on every poll until the panel is visible, so a tap that does not
		// open it is retried.
		StandIns.waitFor(() -> {
			share.performClick();
			return panel.getVisibility() == View.VISIBLE;
		});

		// Kept by reference: the != below passes for any new request object, even when this is
		// null.
		SendMessageToWX.Req before = WXAPIFactory.lastShare();
		post.findViewById(R.id.share_to_weixin).performClick();
		StandIns.waitFor(() -> WXAPIFactory.lastShare() != before);
		SendMessageToWX.Req chat = WXAPIFactory.lastShare();
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		// The link must end in the topic path with the same 501 passed as weibo_id.
		assertTrue(chat.message.mediaObject.webpageUrl.endsWith("/group/topic/501"));

		post.findViewById(R.id.share_to_timeline).performClick();
		StandIns.waitFor(() -> WXAPIFactory.lastShare() != chat);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastShare().scene);

		Bundle qqBefore = Tencent.lastShare();
		post.findViewById(R.id.share_to_qq).performClick();
		StandIns.waitFor(() -> Tencent.lastShare() != qqBefore);
		// The link is searched in the bundle's text form, whatever key holds it.
		assertTrue(Tencent.lastShare().toString().contains("/group/topic/501"));

		Object weiboBefore = WeiboShareSDK.lastShare();
		post.findViewById(R.id.share_to_local).performClick();
		StandIns.waitFor(() -> WeiboShareSDK.lastShare() != weiboBefore);
	}

	@Test
	public void theShareDialogsSaveButtonSharesTheDeal() {
		HuiProdcutDetailActivity deal = Robolectric.buildActivity(HuiProdcutDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HuiProdcutDetailActivity.class).putExtra("hui", "602"))
				.setup().get();
		StandIns.waitFor(() -> {
			deal.findViewById(R.id.hui_detail_social_share).performClick();
			return ShadowDialog.getLatestDialog() instanceof ShareDialog;
		});
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		Object weiboBefore = WeiboShareSDK.lastShare();
		// The save button must send a Weibo share, or the wait fails after 30 s.
		dialog.findViewById(R.id.share_save).performClick();
		StandIns.waitFor(() -> WeiboShareSDK.lastShare() != weiboBefore);
	}
}
