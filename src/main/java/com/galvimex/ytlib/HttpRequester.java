/*
 * Shared, lazily created object that sends HTTP GET requests with the Apache HttpClient and turns
 * I/O failures into ApiException. getInstance keeps one instance. Its constructor turns off
 * keep-alive on devices older than Froyo and stores a user agent built from the app's package
 * data. Each executeGet call builds a fresh client with its own connection manager, limits and
 * scheme registry. It sends the request with the user agent passed in and returns the raw
 * response.
 */
package com.galvimex.ytlib;

import android.content.Context;
import android.os.Build;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpRequester {

	static private HttpRequester sInstance;
	private static String userAgent;

	private HttpRequester(final Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			// This is a system-wide property, set once when the single instance is created.
			System.setProperty("http.keepAlive", "false");
		}
		userAgent = HttpUtils.getUserAgent(context);
	}

	public static HttpRequester getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new HttpRequester(context);
		}
		return sInstance;
	}

	/**
	 * Because the method is synchronized, concurrent callers run one request at a time. The
	 * response body is left unread for the caller, as HttpUtils.readResponseBody does.
	 */
	public synchronized HttpResponse executeGet(final String url, String userAgent) throws ApiException {

		final HttpClient httpClient;

		final HttpResponse response;
		final HttpGet get;
		final BasicHttpParams params = new BasicHttpParams();
		// Waits at most 30000 ms (30 s) for a pooled connection from the manager.
		ConnManagerParams.setTimeout(params, 30000L);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20));
		ConnManagerParams.setMaxTotalConnections(params, 200);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUserAgent(params, userAgent);

		final SchemeRegistry reg = new SchemeRegistry();
		reg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		reg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		final ThreadSafeClientConnManager cxMgr = new ThreadSafeClientConnManager(params, reg);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, false);
		httpClient = new DefaultHttpClient(cxMgr, params);
		get = new HttpGet(url);

		try {
			response = httpClient.execute(get);
		} catch (IOException e) {
			// Only IOException is wrapped; runtime exceptions from execute pass through unchanged.
			throw new ApiException("Problem communicating with API", e);
		}

		return response;
	}
}
