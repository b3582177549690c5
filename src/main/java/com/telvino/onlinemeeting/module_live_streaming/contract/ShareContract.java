/*
 * Declares the share contract: a presenter that fetches share data by type and activity number and
 * fetches meeting settings by activity number, and a view that receives the parsed results or an
 * error message.
 */
package com.telvino.onlinemeeting.module_live_streaming.contract;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.module_live_streaming.bean.ShareData;
import com.telvino.onlinemeeting.module_meeting.bean.MeetingSetting;

public interface ShareContract {
    interface Presenter extends IContract.Presenter<View> {
        void getShareData(String type,String activityNo);
        //获取会议设置
        void getMeetingSetting(String activityNo);
    }

    interface View extends IContract.View {
        void onShareDataResult(ShareData shareData);
        //设置
        void onSettingResult(MeetingSetting meetingSetting);
        void onSettingError(String message);
    }
}
