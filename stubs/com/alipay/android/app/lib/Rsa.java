// Stand-in for the Alipay SDK's com.alipay.android.app.lib.Rsa (no registry serves that SDK).
package com.alipay.android.app.lib;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * SHA1withRSA signing of order text with a Base64 PKCS#8 private key.
 */
public final class Rsa {

    private Rsa() {
    }

    /**
     * Returns the Base64 signature of content. A key that cannot be read gives an empty signature
     * (logged), so the order goes out unsigned and the payment is refused.
     */
    public static String sign(String content, String privateKey) {
        try {
            byte[] keyBytes = Base64.getMimeDecoder().decode(privateKey);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            Log.w("Rsa", "cannot sign with the given key: " + e);
            return "";
        }
    }
}
