package com.melvevio.games.junglebike;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JungleBikeActivityTest {
	private JungleBikeActivity activity = Robolectric.buildActivity(JungleBikeActivity.class).setup().get();

	private ViewGroup bannerContainer() {
		ViewGroup content = activity.findViewById(android.R.id.content);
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
		GameCallback callback = ((JungleBike) activity.getApplicationListener()).callback;
		assertSame(JungleBikeActivity.class, callback.getClass().getEnclosingClass());
	}
}
