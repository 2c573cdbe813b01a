/*
 * Main-thread Runnable forwarding an ad click to the manager's current listener; does nothing when
 * no listener is set.
 */
package ads.core;

import com.gameone.one.model.AdBase;

class ClickedNotifier implements Runnable {
	final InterstitialManager owner;
	final AdBase adBase;

	ClickedNotifier(InterstitialManager owner, AdBase adBase) {
		this.owner = owner;
		this.adBase = adBase;
	}

	@Override
	public void run() {
		if (owner.listener != null) owner.listener.adClicked(adBase);
	}
}
