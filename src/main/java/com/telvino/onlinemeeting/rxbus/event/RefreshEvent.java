package com.telvino.onlinemeeting.rxbus.event;

/**
 * 登录后刷新首页数据
 */
public class RefreshEvent {
}
