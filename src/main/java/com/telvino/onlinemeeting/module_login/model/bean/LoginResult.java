/*
 * Carries the token and customer number that LoginActivity saves after a successful login.
 */
package com.telvino.onlinemeeting.module_login.model.bean;

/**
 * 登录结果
 */
public class LoginResult {

    private String token;
    private String customerNo;

    public String getToken() {
        return token;
    }

    public String getCustomerNo() {
        return customerNo;
    }
}
