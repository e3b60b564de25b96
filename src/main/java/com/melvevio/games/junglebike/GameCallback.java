/*
 * Lets the game reach its host: numbered messages, analytics events, screen views.
 */
package com.melvevio.games.junglebike;

public interface GameCallback {
	void sendMessage(int id);

	void sendEvent(String event);

	void trackScreen(String screenName);
}
