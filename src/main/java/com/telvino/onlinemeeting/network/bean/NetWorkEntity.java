package com.telvino.onlinemeeting.network.bean;

/**
 * Reply envelope: source "gateway", secret (RSA-encrypted AES key) and data (AES-encrypted JSON).
 */
public class NetWorkEntity<T> {

    private String source;
    private String secret;
    private T data;

    public String getSource() {
        return source;
    }

    public String getSecret() {
        return secret;
    }

    public T getData() {
        return data;
    }
}
