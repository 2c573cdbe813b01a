/*
 * Wraps the "controller" object, which maps network names to delays. A name listed with -1 can
 * still show, because canShow checks only for the key.
 */
package ads.core;

import org.json.JSONObject;

/**
 * The config's "controller": the networks that may show at a position, each with its delay in
 * milliseconds, -1 for none.
 */
public class AdController {
	private final JSONObject delays;

	AdController(JSONObject delays) {
		this.delays = delays;
	}

	public boolean canShow(String name) {
		return name != null && delays.has(name);
	}

	public int getDelay(String name) {
		return name == null ? -1 : delays.optInt(name, -1);
	}
}
