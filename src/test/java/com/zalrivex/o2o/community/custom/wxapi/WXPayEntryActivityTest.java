/*
 * Checks how WXPayEntryActivity handles a WeChat pay result. It must finish at once and toast the
 * outcome, and only on success load front_notify_url into the web view of the activity held in its
 * static field. Here the SDK factory builds each response from intent extras, with type defaulting
 * to 5 and errCode to -2.
 */
package com.zalrivex.o2o.community.custom.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalrivex.app.activity.ActivityMain;
import com.zalrivex.app.activity.ActivityNavigate;
import com.zalrivex.app.activity.ActivityNavigateWithHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	private static final String NOTIFY_URL = "https://shop.example/notify";

	/** Starts an activity as the launcher does and gives the web view that it shows. */
	private static WebView start(Class<? extends Activity> kind) {
		WXPayEntryActivity.activity = Robolectric.buildActivity(kind).setup().get();
		// The web view is expected as the only child of the content frame, where BaseWebActivity
		// puts it.
		return (WebView) ((ViewGroup) WXPayEntryActivity.activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Starts WXPayEntryActivity as WeChat does, with the result in the intent. */
	private static void payResult(Intent intent) {
		WXPayEntryActivity.front_notify_url = NOTIFY_URL;
		// Only create is run, so the result must be handled and the activity finishing by the end
		// of onCreate.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void paidLoadsNotifyUrlInTheWebViewOfEachActivity() {
		for (Class<? extends Activity> kind : new Class[] { ActivityMain.class, ActivityNavigate.class, ActivityNavigateWithHeader.class }) {
			WebView webView = start(kind);
			payResult(new Intent().putExtra("type", 5).putExtra("errCode", 0));
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
			assertEquals(kind.getName(), NOTIFY_URL, shadowOf(webView).getLastLoadedUrl());
		}
	}

	@Test
	public void failedAndCancelledPaymentsToastAndLoadNothing() {
		WebView webView = start(ActivityMain.class);
		payResult(new Intent().putExtra("type", 5).putExtra("errCode", -1));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// An empty intent gives type 5 with errCode -2, which counts as cancelled.
		payResult(new Intent());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		// Type 1 is not a pay response, so it adds no toast, leaving two in all, and loads no URL.
		payResult(new Intent().putExtra("type", 1).putExtra("errCode", -1));
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}
}
