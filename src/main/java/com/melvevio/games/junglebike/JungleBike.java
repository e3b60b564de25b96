package com.melvevio.games.junglebike;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The game's libGDX listener. The game itself is not part of this project: this draws a plain
 * placeholder screen and keeps the callback for the game's code.
 */
public class JungleBike extends ApplicationAdapter {
	final GameCallback callback;

	public JungleBike(GameCallback callback) {
		this.callback = callback;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.1f, 0.5f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
