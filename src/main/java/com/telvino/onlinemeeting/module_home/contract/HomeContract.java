package com.telvino.onlinemeeting.module_home.contract;

import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.module_home.bean.BannerBean;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.module_version.bean.VersionInfo;

import java.util.List;

/**
 * Presenter methods start requests and View methods receive their results. Paging values travel as
 * strings.
 */
public interface HomeContract {

    interface Presenter extends IContract.Presenter<View> {

        void getBannerData(String recommendType);

        /**
         * Both page number and page size are decimal strings, e.g. "1" and "10".
         */
        void getHomeListData(String pageNo, String pageSize);

        void getHistoryList(String pageNo, String pageSize);

        void getMsgData();

        void myData();

        void waitJoinNumber();

        void getAppVersion();

    }

    interface View extends IContract.View {

        void bannerResult(List<BannerBean> list);

        void homeListResult(MeetingList list);

        void historyListResult(MeetingList list);

        void msgResult(String str);

        void myDataResult(MyData myData);

        void waitJoinNumberResult(String number);

        void versionResult(VersionInfo versionInfo);
    }
}
