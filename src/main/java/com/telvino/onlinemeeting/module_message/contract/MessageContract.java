/*
 * Declares the message screen's view and presenter callbacks: the presenter fetches the unread
 * data, list pages and the mark-all-read request, and the view receives each result.
 */
package com.telvino.onlinemeeting.module_message.contract;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.module_message.model.bean.MessageBean;

public interface MessageContract  {

    interface View extends IContract.View{
        /**
         * Receives the raw unread-message string; MessageActivity treats an empty value or "0" as
         * nothing unread.
         */
        void msgResult(String data);
        void showMsgList(MessageBean data);

        void allReadResult();
    }

    interface Presenter extends IContract.Presenter<View>{
        void getMsgData();
        void getMsgList(String pageNo,String pageSize);
        void setRead();
    }
}
