package com.telmevex.car.redeem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET; call it off the UI thread.
 */
public class HttpClient {
	private static final int TIMEOUT_MS = 10000;

	/** The response body (UTF-8), or null when the request fails. */
	public String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
