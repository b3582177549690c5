/*
 * Holds one page of messages and the total message count.
 */
package com.telvino.onlinemeeting.module_message.model.bean;

import java.util.List;

/**
 * 消息分页列表
 */
public class MessageBean {

    private List<MsgBean> records;
    /**
     * The count is kept as a string as received.
     */
    private String total;

    public List<MsgBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One message; every field stays a string, including the creation time and the read flag.
     */
    public static class MsgBean {
        private String messageNo;
        private String title;
        private String content;
        private String createTime;
        /**
         * "1" 未读
         */
        private String readStatus;

        public String getMessageNo() {
            return messageNo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadStatus() {
            return readStatus;
        }
    }
}
