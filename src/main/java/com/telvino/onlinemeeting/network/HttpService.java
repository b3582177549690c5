/*
 * Declares the server endpoints as a Retrofit interface, which HttpUtilBase and HttpUtilBaseNoSer
 * each turn into a working client. Every method is a POST to a path resolved against that client's
 * base URL and returns an RxJava Observable, which sends nothing until it is subscribed. All
 * methods except testAes and checkVersion send one form-encoded field named data that holds the
 * caller's JSON parameter string, as VersionPresenter builds it with HCNetHelper. Gson reads each
 * response into NetWorkEntity<String>, which leaves the business payload as a raw string that each
 * caller parses into its own bean.
 */
package com.telvino.onlinemeeting.network;

import com.telvino.onlinemeeting.network.bean.NetWorkEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paths have no leading slash, so Retrofit appends them under the base URL's path. The base
 * URL therefore has to end with a slash, and Retrofit's builder throws when it is given one that
 * does not. Renaming a method changes nothing on the wire, but a path string or the data field
 * name must match what the server expects.
 */
public interface HttpService {
    @FormUrlEncoded
    @POST("hello2/form")
    Observable<NetWorkEntity<String>> testAescode(@Field("data") String jsonParams);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("hello2/form")
    Observable<NetWorkEntity<String>> testAes(@Body RequestBody requestBody);

    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("hello2/form")
    Observable<NetWorkEntity<String>> checkVersion(@Query("data") String jsonParams);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<NetWorkEntity<String>> login(@Field("data") String loginParams);



    /**
     * This keeps the same single data field as the rest. Any image content has to travel inside
     * the JSON parameter string, because no multipart part is declared.
     */
    @FormUrlEncoded
    @POST("user/avatar")
    Observable<NetWorkEntity<String>> uploadPhoto(@Field("data") String params);



    /**
     * VersionProvider calls this endpoint. VersionPresenter fills the data field with the common
     * parameters plus the UUID and token, and parses the returned payload string into VersionInfo.
     */
    @FormUrlEncoded
    @POST("common/version")
    Observable<NetWorkEntity<String>> getAppVersion(@Field("data") String params);


    /**
     * The RxJava2 call adapter builds a fresh HTTP call for each subscription, so subscribing
     * twice to an Observable from any of these methods sends the request twice.
     * GsonConverterFactory takes the NetWorkEntity<String> target type from each method's declared
     * return type.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<NetWorkEntity<String>> resetPassword(@Field("data") String params);


    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("common/sendSmsCode")
    Observable<NetWorkEntity<String>> sendSmsCode(@Field("data") String vaildatParams);

    /**
     *退出登录
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<NetWorkEntity<String>> quitLogin(@Field("data") String loginParams);

    /**
     *获取图文验证码
     */
    @FormUrlEncoded
    @POST("u/image/getImageCode")
    Observable<NetWorkEntity<String>> getImgCode(@Field("data") String imgParams);

    /**
     * 注册检查
     */
    @FormUrlEncoded
    @POST("user/registerPhone.raction")
    Observable<NetWorkEntity<String>> checkRegister(@Field("data") String checkRegisterParams);

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<NetWorkEntity<String>> regist (@Field("data") String registParams);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("user/cancellation")
    Observable<NetWorkEntity<String>> closeAccount (@Field("data") String closeAccountParams);

    /**
     *查询用户信息
     */
    @FormUrlEncoded
    @POST("user/get")
    Observable<NetWorkEntity<String>> myPageData(@Field("data") String myParams);


    /**
     * 未读消息查询
     */

    @FormUrlEncoded
    @POST("user/unreadMessages")
    Observable<NetWorkEntity<String>> haveMsg(@Field("data") String msgParams);

    /**
     * 会议室接口
     */

    @FormUrlEncoded
    @POST("meeting/attendMeeting")
    Observable<NetWorkEntity<String>> getMeetSet( @Field("data") String meetsetParams);


    /**
     *会前提醒目前列表
     */
    @FormUrlEncoded
    @POST("meeting/toStayMeetingList")
    Observable<NetWorkEntity<String>> homeMeetingList(@Field("data") String mmList);



    /**
     * 修改用户账户信息
     */
    @FormUrlEncoded
    @POST("user/edit")
    Observable<NetWorkEntity<String>> commitInfo(@Field("data") String infoparams);

    /**
     * 消息列表查询
     */

    @FormUrlEncoded
    @POST("user/messageList")
    Observable<NetWorkEntity<String>> getMsgList(@Field("data") String msgParams);

    /**
     * 历史会议
     */
    @FormUrlEncoded
    @POST("meeting/historyMeetingList")
    Observable<NetWorkEntity<String>> historyList(@Field("data") String historyParams);

    /**
     * 等候页会议数量
     */
    @FormUrlEncoded
    @POST("meeting/toStayActivityListSize")
    Observable<NetWorkEntity<String>> waitNumber(@Field("data") String waitParams);

    /**
     *会员会员查询列表
     */
    @FormUrlEncoded
    @POST("u/vip/searchList")
    Observable<NetWorkEntity<String>> searchList(@Field("data") String memberParams);

    /**
     *所有消息已读
     */
    @FormUrlEncoded
    @POST("user/readAllMessage")
    Observable<NetWorkEntity<String>> setRead(@Field("data") String readParams);

    /**
     *分享数据
     */
    @FormUrlEncoded
    @POST("common/shareData")
    Observable<NetWorkEntity<String>> getShare(@Field("data") String shareParams);



    /**
     *字典
     */
    @FormUrlEncoded
    @POST("u/dict/getDictList")
    Observable<NetWorkEntity<String>> getDictList(@Field("data") String dicParams);

    /**
     *会员储值卡列表
     */
    @FormUrlEncoded
    @POST("t/goods/getList")
    Observable<NetWorkEntity<String>> memberCardList(@Field("data") String cardParams);

    /**
     *获取  储值卡详情
     */
    @FormUrlEncoded
    @POST("t/goods/getGoodsDeatil")
    Observable<NetWorkEntity<String>> getGoodsDeatil(@Field("data") String detilParams);

    /**
     *会员列表
     */
    @FormUrlEncoded
    @POST("u/vip/memberList")
    Observable<NetWorkEntity<String>> memberList(@Field("data") String listParams);
    /**
     *话术模板列表查询
     */
    @FormUrlEncoded
    @POST("u/care/templateList")
    Observable<NetWorkEntity<String>> templateList(@Field("data") String listParams);
    /**
     *话术模板增加
     */
    @FormUrlEncoded
    @POST("u/care/templateAdd")
    Observable<NetWorkEntity<String>> templateAdd(@Field("data") String addParams);
    /**
     *话术模板删除
     */
    @FormUrlEncoded
    @POST("u/care/templateDelete")
    Observable<NetWorkEntity<String>> templateDelete(@Field("data") String deleteParams);
    /**
     *发送会员关怀
     */
    @FormUrlEncoded
    @POST("u/care/sendMemberCare")
    Observable<NetWorkEntity<String>> sendMemberCare(@Field("data") String careParams);
    /**
     *注册子账户
     */
    @FormUrlEncoded
    @POST("u/user/registerSubAccount")
    Observable<NetWorkEntity<String>> registerSubAccount(@Field("data") String accountParams);

    /**
     *查询子账户列表
     */
    @FormUrlEncoded
    @POST("u/user/queryMerchantSubAccount")
    Observable<NetWorkEntity<String>> queryMerchantSubAccount(@Field("data") String queryParams);

    /**
     *查询用户信息
     */
    @FormUrlEncoded
    @POST("u/user/queryUserInfo")
    Observable<NetWorkEntity<String>> queryUserInfo(@Field("data") String userParams);

    /**
     *会员储值管理
     */
    @FormUrlEncoded
    @POST("u/vip/memberManage")
    Observable<NetWorkEntity<String>> memberManage(@Field("data") String memberlistParams);

    /**
     *控制台账户管理 档案资料 查询
     */
    @FormUrlEncoded
    @POST("t/shop/fileSearch")
    Observable<NetWorkEntity<String>> fileList(@Field("data") String fliesParams);

    /**
     *控制台账户管理 档案资料 照片删除
     */
    @FormUrlEncoded
    @POST("t/shop/fileDelete")
    Observable<NetWorkEntity<String>> deltePic(@Field("data") String fliesParams);

    /**
     *控制台账户管理 档案资料 照片添加
     */
    @FormUrlEncoded
    @POST("t/shop/fileUpload")
    Observable<NetWorkEntity<String>> addImge(@Field("data") String fliesParams);


     /**
     *营销 优惠活动查询
     */
    @FormUrlEncoded
    @POST("t/shop/promotionsSearch")
    Observable<NetWorkEntity<String>> promotionsSearch(@Field("data") String promotionsParams);
    /**
     *营销 优惠活动发送
     */
    @FormUrlEncoded
    @POST("t/shop/promotionsProvide")
    Observable<NetWorkEntity<String>> promotionsProvide(@Field("data") String provideParams);


    /**
     *控制台账户管理 店铺信息 位置列表
     */
    @FormUrlEncoded
    @POST("u/user/queryPositionList")
    Observable<NetWorkEntity<String>> queryPositionList(@Field("data") String positionParams);

    /**
     *登出
     */
    @FormUrlEncoded
    @POST("u/user/logout")
    Observable<NetWorkEntity<String>> logout(@Field("data") String quilParams);

    /**
     *店铺管理消息
     */
    @FormUrlEncoded
    @POST("t/shop/shopManagementMsg")
    Observable<NetWorkEntity<String>> shopManagementMsg(@Field("data") String shopmsgParams);
    /**
     *修改店铺状态
     */
    @FormUrlEncoded
    @POST("t/shop/modifyShopStatus")
    Observable<NetWorkEntity<String>> modifyShopStatus(@Field("data") String shopParams);

    /**
     *banner列表
     */
    @FormUrlEncoded
    @POST("common/banner")
    Observable<NetWorkEntity<String>> bannerList(@Field("data") String bannerParams);

    /**
     *商圈列表
     */
    @FormUrlEncoded
    @POST("t/trade/getTradingAreaList")
    Observable<NetWorkEntity<String>> getBusinessList(@Field("data") String businessParams);

    /**
     *消费者列表
     */
    @FormUrlEncoded
    @POST("t/consume/getList")
    Observable<NetWorkEntity<String>> consumerList(@Field("data") String consumerParams);

    /**
     *查询店铺详情
     */
    @FormUrlEncoded
    @POST("t/shop/queryBShopDetail")
    Observable<NetWorkEntity<String>> requestShopDetail(@Field("data") String consumerParams);

    /**
     *查询标签
     */
    @FormUrlEncoded
    @POST("t/shop/labelSearch")
    Observable<NetWorkEntity<String>> labelSearch(@Field("data") String consumerParams);

    /**
     *修改标签
     */
    @FormUrlEncoded
    @POST("t/shop/labelUpdate")
    Observable<NetWorkEntity<String>> labelUpdate(@Field("data") String consumerParams);

    /**
     *商品标签列表
     */
    @FormUrlEncoded
    @POST("t/logo/getGoodsLogoList")
    Observable<NetWorkEntity<String>> getGoodsLogoList(@Field("data") String logoParams);

    /**
     *查询店铺审核状态
     */
    @FormUrlEncoded
    @POST("t/shop/queryBShopOauthStatus")
    Observable<NetWorkEntity<String>> requestShopAuthStatus(@Field("data") String managementParams);


    /**
     *公司信息查询
     */
    @FormUrlEncoded
    @POST("t/shop/companySearch")
    Observable<NetWorkEntity<String>> companySearch(@Field("data") String companyParams);

    /**
     *审核提交
     */
    @FormUrlEncoded
    @POST("t/shop/auditSubmit")
    Observable<NetWorkEntity<String>> auditSubmit(@Field("data") String submitParams);

    /**
     *新增店铺基本信息
     */
    @FormUrlEncoded
    @POST("t/shop/increaseBShop")
    Observable<NetWorkEntity<String>> saveBaseInfo(@Field("data") String submitParams);

    /**
     *保存储值卡
     */
    @FormUrlEncoded
    @POST("t/goods/save")
    Observable<NetWorkEntity<String>> saveNewCard(@Field("data") String submitParams);



    /**
     *绑定银行卡
     */
    @FormUrlEncoded
    @POST("u/bank/cardBinding")
    Observable<NetWorkEntity<String>> bindCard(@Field("data") String bindParams);

    /**
     *发起银行卡支付验证
     */
    @FormUrlEncoded
    @POST("u/pay/getBankPayVerification")
    Observable<NetWorkEntity<String>> launchValidate(@Field("data") String validatParams);

    /**
     *提交银行卡支付验证
     */
    @FormUrlEncoded
    @POST("u/pay/verifyBankPay")
    Observable<NetWorkEntity<String>> commitValidate(@Field("data") String commitParams);

    /**
     *保存身份信息
     */
    @FormUrlEncoded
    @POST("u/user/saveIdenInfo")
    Observable<NetWorkEntity<String>> saveIDCardInfo(@Field("data") String idParams);

    /**
     *保存银行卡信息
     */
    @FormUrlEncoded
    @POST("saveIdenInfo.action")
    Observable<NetWorkEntity<String>> saveBankCardInfo(@Field("data") String cardParams);

    /**
     *订单列表
     */
    @FormUrlEncoded
    @POST("t/order/getList")
    Observable<NetWorkEntity<String>> getOrderlist(@Field("data") String orderParams);




}
