// Stand-in for the device's OpenGL ES, which Robolectric lacks: libGDX's check for GLES 2.0 passes,
// so the game view can be made. Nothing renders.
package com.melvevio.games.junglebike;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
