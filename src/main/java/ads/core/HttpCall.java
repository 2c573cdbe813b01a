/*
 * Runs one GET on a new thread for each enqueue, and both callbacks run on that worker thread, not
 * on the main thread.
 */
package ads.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET request, run on a background thread. Any answer other than 200 reaches onFailure.
 */
class HttpCall {
	final String url;

	HttpCall(String url) {
		this.url = url;
	}

	void enqueue(final HttpCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] body;
				try {
					body = execute();
				} catch (IOException e) {
					// Network errors and non-200 answers both arrive here, and onResponse is then
					// skipped.
					callback.onFailure(HttpCall.this, e);
					return;
				}
				// The whole body is already in memory and the connection is already closed.
				callback.onResponse(new HttpResponse(body));
			}
		}).start();
	}

	private byte[] execute() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// The given stream is always closed, even when reading fails, so CampaignStore's file
			// stream is closed through here.
			in.close();
		}
	}
}
