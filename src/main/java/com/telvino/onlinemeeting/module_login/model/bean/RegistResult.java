/*
 * Carries the customer number returned by registration.
 */
package com.telvino.onlinemeeting.module_login.model.bean;

/**
 * 注册结果
 */
public class RegistResult {

    private String customerNo;

    public String getCustomerNo() {
        return customerNo;
    }
}
