/*
 * Main-thread Runnable passing a no-fill result to the manager's listener; adBase may be null, and
 * nothing happens without a listener.
 */
package ads.core;

import com.gameone.one.model.AdBase;

class NoAdFoundNotifier implements Runnable {
	final InterstitialManager owner;
	final AdBase adBase;

	NoAdFoundNotifier(InterstitialManager owner, AdBase adBase) {
		this.owner = owner;
		this.adBase = adBase;
	}

	@Override
	public void run() {
		if (owner.listener != null) owner.listener.noAdFound(this.adBase);
	}
}
