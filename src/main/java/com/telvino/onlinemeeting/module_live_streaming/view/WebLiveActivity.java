/*
 * Reuses the meeting detail web page and changes only the activity type it reports.
 */
package com.telvino.onlinemeeting.module_live_streaming.view;

import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;

/**
 * 直播详情网页，与会议详情相同，只是分享类型为直播
 */
public class WebLiveActivity extends WebMeetingDetailActivity {

    @Override
    protected String getActivityType() {
        // Here the type is "2", and everything else comes from the parent.
        return "2";
    }
}
