/*
 * Main-thread Runnable reporting a shown ad to the listener the manager holds when it runs;
 * skipped when no listener is set.
 */
package ads.core;

import com.gameone.one.model.AdBase;

class ShownNotifier implements Runnable {
	final InterstitialManager owner;

	final AdBase adBase;

	ShownNotifier(InterstitialManager owner, AdBase adBase) {
		this.owner = owner;
		this.adBase = adBase;
	}

	@Override
	public void run() {
		if (this.owner.listener != null)
			this.owner.listener.adShown(this.adBase);
	}
}
