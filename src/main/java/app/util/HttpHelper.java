package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

	/**
	 * The body of a GET of the URL, or null when the server does not answer 200. A failure to
	 * connect throws.
	 */
	public String fetch(String urlString) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
		try {
			// Any answer other than exactly 200 gives null, so the body of an error page is never
			// read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				// read returns -1 at end of stream. The loop also stops on 0, which a blocking
				// stream does not return for a non-empty buffer.
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
			}
			// Always decoded as UTF-8, whatever charset the server names.
			return body.toString("UTF-8");
		} finally {
			// Runs on every path, including the null return and a throw.
			connection.disconnect();
		}
	}
}
