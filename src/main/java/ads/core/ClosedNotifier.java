/*
 * Main-thread Runnable reporting a close to the listener the manager holds when it runs; skipped
 * when that listener is null.
 */
package ads.core;

import com.gameone.one.model.AdBase;

class ClosedNotifier implements Runnable {
	final InterstitialManager owner;
	final AdBase adBase;

	ClosedNotifier(InterstitialManager owner, AdBase adBase) {
		this.owner = owner;
		this.adBase = adBase;
	}

	@Override
	public void run() {
		if (owner.listener != null) owner.listener.adClosed(this.adBase);
	}
}
