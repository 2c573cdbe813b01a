/*
 * Carries the complete body of a 200 answer from HttpCall to its callback.
 */
package ads.core;

class HttpResponse {
	final byte[] body;

	HttpResponse(byte[] body) {
		this.body = body;
	}
}
