/*
 * Sends one request per call and turns the outcome into a decoded response string or an
 * HttpException. sendRequest builds a fresh client with the URL's timeout and executes the request
 * built by the URL's HTTP method. It reports connection failures as negative codes in an
 * HttpResult instead of throwing. execute maps those codes, any status other than 200 or 201, and
 * a body that fails to decode to HttpException error codes.
 */
package com.veltezo.selfdriving.http.request;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.http.codec.EntityDecoder;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.response.HttpResult;
import com.veltezo.selfdriving.log.Logger;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpRequestExecutor {

	private static final String logTag = HttpRequestExecutor.class.getSimpleName();

	public static String execute(ApiUrl url, String body) throws HttpException {
		HttpResult result = sendRequest(url, body);

		int statusCode = result.getStatusCode();
		// The negative cases match the HttpException constants that sendRequest stores as status
		// codes, for example -2 for a connection timeout. A negative value outside -1 to -4 is not
		// mapped here and falls through to the server error check below.
		if(statusCode < 0) {
			switch(statusCode) {
			case -1:
				throw new HttpException(HttpException.CONNECT_ERROR);
			case -2:
				throw new HttpException(HttpException.CONNECT_TIMEOUT);
			case -3:
				throw new HttpException(HttpException.UNKNOWN_HOST);
			case -4:
				throw new HttpException(HttpException.HTTPS_ERROR);
			}
		}

		if(statusCode != 200 && statusCode != 201) {
			Logger.error(logTag, "Server error: {}, on request: {}", statusCode,
					url.getPath());
			throw new HttpException(HttpException.SERVER_ERROR);
		}

		try {
			String jsonStr = EntityDecoder.decodeBase64Entity(result.getEntity());
			Logger.debug(logTag, jsonStr);
			return jsonStr;
		} catch(IOException e) {
			throw new HttpException(e);
		}
	}

	private static HttpResult sendRequest(ApiUrl url, String body) {
		HttpParams httpParams = new BasicHttpParams();

		// The same timeout bounds both connecting and waiting for data on the socket.
		int timeout = url.getTimeout();

		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);

		HttpConnectionParams.setSoTimeout(httpParams, timeout);

		HttpClient client = new DefaultHttpClient(httpParams);

		HttpResponse response;
		HttpEntity entity;

		try {
			HttpUriRequest request = url.getHttpMethod().createRequest(url, body);
			Logger.info(logTag, "method: {}, url: {}", request.getMethod(), request.getURI());
			response = client.execute(request);
			entity = response.getEntity();
			// Buffering reads the body into memory, so it stays readable after the finally block
			// shuts down the connection manager.
			if(entity != null) {
				entity = new BufferedHttpEntity(entity);
			}
		} catch(UnknownHostException e) {
			Logger.error(logTag, "http request unknown host: {}", url.getUrl(), e);
			return new HttpResult(HttpException.UNKNOWN_HOST, null);
		} catch(ConnectTimeoutException e) {
			Logger.error(logTag, "http request connect timeout: {}", url.getUrl(), e);
			return new HttpResult(HttpException.CONNECT_TIMEOUT, null);
		} catch(IOException e) {
			Logger.error(logTag, "http request failed: {}", url.getUrl(), e);
			return new HttpResult(HttpException.CONNECT_ERROR, null);
		} finally {
			client.getConnectionManager().shutdown();
		}

		// The entity is buffered here; execute decodes it only after the status check.
		return new HttpResult(response.getStatusLine().getStatusCode(), entity);
	}

}
