/*
 * Holds one page of meeting and live-stream records together with the total record count and the
 * page count.
 */
package com.telvino.onlinemeeting.module_home.bean;

import java.util.List;

/**
 * 会议/直播分页列表
 */
public class MeetingList {

    private List<RecordsBean> records;
    /**
     * total and pages stay strings as received, so any numeric use must parse them and handle
     * null.
     */
    private String total;
    private String pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public String getPages() {
        return pages;
    }

    /**
     * One meeting or live-stream record; its getters return the fields as they were received, and
     * any of them may be null.
     */
    public static class RecordsBean {
        private String activityNo;
        /**
         * "1" 会议，其他为直播
         */
        private String activityType;
        private String activityTopic;
        /**
         * Begin and end times are unparsed strings.
         */
        private String activityBeginTime;
        private String activityEndTime;
        private String livePattern;

        public String getActivityNo() {
            return activityNo;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getActivityTopic() {
            return activityTopic;
        }

        public String getActivityBeginTime() {
            return activityBeginTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public String getLivePattern() {
            return livePattern;
        }
    }
}
