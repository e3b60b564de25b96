package com.melvevio.games.junglebike;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class JungleBikeActivityTest {
	private static final String LINK = "https://play.google.com/store/apps/details?id=com.jallavio.sm";

	private JungleBikeActivity activity;
	private GameCallback callback;

	@Before
	public void start() {
		// Background tasks run at once; what they post waits for the main looper as on a device.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(JungleBikeActivity.class).setup().get();
		// The callback is read back from the listener, so the tests exercise the activity's own
		// implementation.
		callback = ((JungleBike) activity.getApplicationListener()).callback;
	}

	private ViewGroup bannerContainer() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content's first child is the main layout, and its index 1 is the banner container,
		// after the game view at index 0.
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	@Test
	public void startsFullScreenWithTheGameUnderTheBannerContainer() {
		assertNull(activity.getActionBar());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup mainView = (ViewGroup) bannerContainer().getParent();
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), mainView.getChildAt(0));
		RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerContainer().getLayoutParams();
		assertNotEquals(0, bannerParams.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// The callback must be a nested class of the activity.
		assertSame(JungleBikeActivity.class, callback.getClass().getEnclosingClass());
	}

	@Test
	public void bannerAppearsOnceLoaded() {
		// No idle is needed, since the banner's posted load has already run by the time setup()
		// returns.
		assertEquals(View.VISIBLE, bannerContainer().getVisibility());
		assertTrue(bannerContainer().getChildAt(0) instanceof AdView);
	}

	@Test
	public void interstitialShowsOnlyWhatAnEarlierCallLoaded() {
		// Message 4 shows a loaded interstitial and asks for the next. The first call only starts
		// a load, the idle completes it and the second call shows it. The third call finds nothing
		// loaded and shows no new dialog, and after another idle the fourth shows a fresh one.
		callback.sendMessage(4);
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		callback.sendMessage(4);
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		callback.sendMessage(4);
		assertSame(shown, ShadowDialog.getLatestDialog());
		shadowOf(getMainLooper()).idle();
		callback.sendMessage(4);
		assertNotSame(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void opensTheStorePage() {
		callback.sendMessage(5);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(LINK, intent.getDataString());
	}

	@Test
	public void sharesTheLinkToTheMatchingAppOrAnyApp() {
		// Messages 6 and 7 target two different apps. With no share target installed, message 6
		// starts nothing, and with only an unrelated app, message 7 falls back to a chooser titled
		// "Share via".
		callback.sendMessage(6);
		assertNull(shadowOf(activity).getNextStartedActivity());

		install("com.example.mail");
		callback.sendMessage(7);
		assertEquals("Share via", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));

		install("com.facebook.katana");
		install("com.twitter.android");
		// Once both targets are installed, each message goes to its own package.
		callback.sendMessage(6);
		assertSharedTo("com.facebook.katana");
		callback.sendMessage(7);
		assertSharedTo("com.twitter.android");
	}

	private void install(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".ShareActivity";
		// Registers the package as a handler for plain-text ACTION_SEND, the query the share code
		// resolves against.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	private void assertSharedTo(String packageName) {
		// The started intent is a chooser, and the targeted send intent travels in its
		// EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(packageName, share.getPackage());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
	}

	@Test
	public void analyticsIsOnlyLoggedWithoutATrackingId() {
		callback.sendEvent("level_up");
		callback.trackScreen("menu");
		// Calls are logged in order under the activity's tag, and no Tracker line means no hit was
		// sent.
		assertEquals("sendEvent = level_up", ShadowLog.getLogsForTag("JunhgleBikeActivity").get(0).msg);
		assertEquals("trackScreen = menu", ShadowLog.getLogsForTag("JunhgleBikeActivity").get(1).msg);
		assertTrue(ShadowLog.getLogsForTag("Tracker").isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
