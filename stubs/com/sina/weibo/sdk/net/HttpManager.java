// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.net.HttpManager (no registry serves that SDK).
// The app fetches WeChat's sns/oauth2/access_token and sns/userinfo through getNewHttpClient().
// The client returned here opens no connection: it answers those two calls from the WeChat
// stand-in account (openid made from the app id, token made from the code) and answers 404 to
// anything else.
package com.sina.weibo.sdk.net;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpManager {

    /** Lifetime of a stand-in WeChat token, in seconds. */
    private static final long EXPIRES_IN_SECONDS = 7200L;

    private HttpManager() {
    }

    public static CloseableHttpClient getNewHttpClient() {
        return new StandInClient();
    }

    private static final class StandInResponse extends BasicHttpResponse implements CloseableHttpResponse {

        StandInResponse(int status, String reason, JSONObject body) {
            super(HttpVersion.HTTP_1_1, status, reason);
            setEntity(new StringEntity(body.toString(), ContentType.APPLICATION_JSON.withCharset(StandardCharsets.UTF_8)));
        }

        @Override
        public void close() throws IOException {
            EntityUtils.consume(getEntity());
        }
    }

    private static final class StandInClient extends CloseableHttpClient {

        private final HttpParams params = new BasicHttpParams();

        @Override
        protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context)
                throws IOException {
            // Path and query come from the request line alone and the target host is ignored, so
            // any host with a matching path gets the same answer, where a real client sends the
            // request to that host.
            URI uri = URI.create(request.getRequestLine().getUri());
            Map<String, String> query = new HashMap<String, String>();
            List<NameValuePair> pairs = URLEncodedUtils.parse(uri, StandardCharsets.UTF_8);
            for (NameValuePair pair : pairs) {
                query.put(pair.getName(), pair.getValue());
            }
            String path = uri.getPath() == null ? "" : uri.getPath();
            try {
                JSONObject body = new JSONObject();
                if (path.endsWith("/sns/oauth2/access_token") && query.get("code") != null
                        && query.get("appid") != null) {
                    String openid = openid(query.get("appid"));
                    body.put("access_token", "standin-" + query.get("code"));
                    body.put("expires_in", EXPIRES_IN_SECONDS);
                    body.put("refresh_token", "standin-refresh-" + query.get("code"));
                    body.put("openid", openid);
                    body.put("scope", "snsapi_userinfo");
                    // Only these two paths, each with both of its parameters, get a 200; every
                    // other request gets the 404 below rather than the answer of a real server.
                    return new StandInResponse(200, "OK", body);
                }
                if (path.endsWith("/sns/userinfo") && query.get("access_token") != null
                        && query.get("openid") != null) {
                    String openid = query.get("openid");
                    body.put("openid", openid);
                    body.put("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
                    body.put("headimgurl", "android.resource://android/" + android.R.drawable.sym_def_app_icon);
                    return new StandInResponse(200, "OK", body);
                }
                body.put("errcode", 40001);
                body.put("errmsg", "not answered by the stand-in: " + path);
                return new StandInResponse(404, "Not Found", body);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        /** Stable openid of the stand-in WeChat account of an app id. */
        private static String openid(String appId) {
            return "o" + Long.toHexString(Math.abs((long) appId.hashCode()) + 0x100000000L);
        }

        @Override
        public void close() {
            // Nothing to release: the stand-in never opens a connection.
        }

        @Override
        @SuppressWarnings("deprecation")
        public HttpParams getParams() {
            return params;
        }

        @Override
        @SuppressWarnings("deprecation")
        public ClientConnectionManager getConnectionManager() {
            // Any caller that asks for the connection manager, for example to shut it down, gets
            // this exception, whereas a real HttpClient returns its manager.
            throw new UnsupportedOperationException("the stand-in client opens no connections");
        }
    }
}
