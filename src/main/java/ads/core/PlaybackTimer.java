/*
 * A single shared flag that pause sets and resume clears; it keeps no count, so one resume undoes
 * several pauses.
 */
package ads.core;

/**
 * Whether the game's playback is paused while a full-screen ad shows.
 */
class PlaybackTimer {
	private static PlaybackTimer instance = new PlaybackTimer();

	boolean paused;

	static PlaybackTimer getInstance() {
		return instance;
	}

	void pause() {
		paused = true;
	}

	void resume() {
		paused = false;
	}
}
