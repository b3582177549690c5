/*
 * Callbacks for entering a meeting code, viewing join history, opening the user page, and opening
 * meeting or live details.
 */
package com.telvino.onlinemeeting.module_home.inter;

public interface HomeHeadListener {

    void useActivityCodeListener();//使用会议码

    void joinRecordClickListener();//加会历史记录

    void toMyPage();//跳到我的页面

    void toMeetingDetailListener(String activityNo);//跳转到会议详情
    void toLiveDetailListener(String activityNo, String openType);//跳转入会直播详情

}
