package com.veltezo.selfdriving.http.request;

import com.veltezo.selfdriving.constant.ApiUrl;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

/**
 * How a request body (the input bean as JSON) goes on the wire.
 */
public enum HttpMethod {

    /**
     * The JSON travels URL-encoded in the query parameter "data"; no parameter when the body is null.
     */
    GET {
        @Override
        public HttpUriRequest createRequest(ApiUrl url, String json) throws IOException {
            String address = url.getUrl();
            if (json != null) {
                address = address + "?data=" + URLEncoder.encode(json, "UTF-8");
            }
            return new HttpGet(address);
        }
    },

    /**
     * The JSON is the UTF-8 request entity; no entity when the body is null.
     */
    POST {
        @Override
        public HttpUriRequest createRequest(ApiUrl url, String json) throws IOException {
            HttpPost post = new HttpPost(url.getUrl());
            if (json != null) {
                StringEntity entity = new StringEntity(json, "UTF-8");
                entity.setContentType("application/json; charset=UTF-8");
                post.setEntity(entity);
            }
            return post;
        }
    };

    public abstract HttpUriRequest createRequest(ApiUrl url, String json) throws IOException;
}
