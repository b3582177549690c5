/*
 * Decrypts a Base64 RSA block with a public key embedded as Base64 X.509 text and returns the
 * result as a UTF-8 string.
 */
package com.telvino.onlinemeeting.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypts the reply's secret (the AES key) with the app's public key; the server encrypts it
 * with the matching private key.
 */
public class RSAUtil {

    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoK/Y8nu9VTd+qpaTV8Y3ak8TH4XSuGFO73rDgiFbgEut7VhLwNo22Bc4BQHH5Xuajr3tp5d9iv1R7Casu81peedSBERbTCASei9dEbkTjNP96oiiTwo1cPy5SuBs7fsoqQTsyKuHQOAc2rsx7Fxhtfvl+US2nDUG/l/D80PA6kndmTnmkD0EblGyIBIK7gtQdd+LDbloZps5xOOtAacY3RgPBcz0lWkpLaeZOXbKIQUGx4biJeKZL89qeA8DJve0XJmJPcVfGAzxCAMgDKf5bhwxj8izGPa+ZANTgRLdWuGcRCO28/SKl1HEcGq4ovM0lJpBnxquyV5NI5VELeIf6QIDAQAB";

    public static String decrypt(String secret) throws Exception {
        // The key is decoded and rebuilt on every call; KeyFactory reads the encoded structure
        // through the X.509 spec.
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        // doFinal throws BadPaddingException when the block's padding does not match this key, for
        // example if the block was made with a different key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(secret, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
