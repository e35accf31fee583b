/*
 * Plain holder for a key and a secret string, read and written through accessors with no checks;
 * both stay null until set.
 */
package com.veltezo.selfdriving.util;

public final class AppCredentials {
    private String key;
    private String secret;

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getSecret() {
        return this.secret;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }
}
