/*
 * Holds one banner's image and link strings, filled only from outside through its fields.
 */
package com.telvino.onlinemeeting.module_home.bean;

/**
 * 轮播图
 */
public class BannerBean {

    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
