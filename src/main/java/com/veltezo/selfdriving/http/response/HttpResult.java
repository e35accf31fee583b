/*
 * Holds a request's status code and buffered body; the code may be a negative HttpException value
 * with a null body.
 */
package com.veltezo.selfdriving.http.response;

import org.apache.http.HttpEntity;

public final class HttpResult {

	private final int statusCode;
	private final HttpEntity entity;

	public HttpResult(int statusCode, HttpEntity entity) {
		this.statusCode = statusCode;
		this.entity = entity;
	}

	public final int getStatusCode() {
		return statusCode;
	}

	public final HttpEntity getEntity() {
		return entity;
	}

}
