/*
 * Reads an HTTP response body as UTF-8 text, Base64-decodes it and returns the decoded bytes as a
 * string in the platform default charset.
 */
package com.veltezo.selfdriving.http.codec;

import android.util.Base64;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public final class EntityDecoder {

	public static String decodeBase64Entity(HttpEntity entity) throws IOException {
		String jsonEncodeStr = EntityUtils.toString(entity, "UTF-8");
		return new String(Base64.decode(jsonEncodeStr.getBytes(), Base64.DEFAULT));
	}

}
