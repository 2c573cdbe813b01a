/*
 * Receives the outcome of HttpCall.enqueue on its worker thread, one method per call.
 */
package ads.core;

import java.io.IOException;

interface HttpCallback {
	void onFailure(HttpCall call, IOException e);

	void onResponse(HttpResponse response);
}
