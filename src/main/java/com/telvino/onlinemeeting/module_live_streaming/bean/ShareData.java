/*
 * Carries a share's title, text and image URL, all read-only strings.
 */
package com.telvino.onlinemeeting.module_live_streaming.bean;

/**
 * 分享数据
 */
public class ShareData {

    private String title;
    private String content;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
