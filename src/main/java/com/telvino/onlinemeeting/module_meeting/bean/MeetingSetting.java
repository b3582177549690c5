package com.telvino.onlinemeeting.module_meeting.bean;

/**
 * 会议设置
 */
public class MeetingSetting {
}
