/*
 * Holds the user's profile fields as received: name, company, position, icon and phone.
 */
package com.telvino.onlinemeeting.module_my.bean;

/**
 * 用户信息
 */
public class MyData {

    private String customerName;
    private String company;
    private String position;
    /**
     * Holds the icon value exactly as it was received.
     */
    private String customerIcon;
    private String phone;

    public String getCustomerName() {
        return customerName;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getCustomerIcon() {
        return customerIcon;
    }

    public String getPhone() {
        return phone;
    }
}
