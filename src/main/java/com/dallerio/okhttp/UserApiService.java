/*
 * Declares the client's HTTP endpoints for accounts, verification codes, family members,
 * addresses, messages, hospitals and doctors, reviews, diseases, health records, self-test
 * calculators, symptom checks and orders, as a Retrofit interface. Retrofit builds the
 * implementation at runtime, and each call becomes a POST to a path resolved against the Retrofit
 * instance's base URL. The server's reply is parsed into the bean type named in the return type.
 * Several endpoints are shared: registerAction.do, baseFunctionAction.do and myOrder.do each serve
 * more than one method, which pass a verbId field to the server with the request.
 */
package com.dallerio.okhttp;

import com.dallerio.basic.bean.AppointmentDeptBean;
import com.dallerio.basic.bean.AppointmentDocListBean;
import com.dallerio.basic.bean.CartypeBean;
import com.dallerio.basic.bean.CollectionBean;
import com.dallerio.basic.bean.DocDetailBean;
import com.dallerio.basic.bean.DocEvaluateListBean;
import com.dallerio.basic.bean.FindAdvertingListBean;
import com.dallerio.basic.bean.FindFragmentBean;
import com.dallerio.basic.bean.FindLocationDictResult;
import com.dallerio.basic.bean.FindNewsDetailBean;
import com.dallerio.basic.bean.FindPhoneisBindingBean;
import com.dallerio.basic.bean.FindServiceAddressListResult;
import com.dallerio.basic.bean.GetRegistrCodeBean;
import com.dallerio.basic.bean.HomeHspListBean;
import com.dallerio.basic.bean.HomeIconSecondListBean;
import com.dallerio.basic.bean.HomeMenuBean;
import com.dallerio.basic.bean.HomeSearchBean;
import com.dallerio.basic.bean.HomelunboBean;
import com.dallerio.basic.bean.HspDetailBean;
import com.dallerio.basic.bean.LoginBean;
import com.dallerio.basic.bean.MessageDetailBean;
import com.dallerio.basic.bean.MessageListBean;
import com.dallerio.basic.bean.MyFamilyBean;
import com.dallerio.basic.bean.NewsTypeBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.basic.bean.RegisterBean;
import com.dallerio.basic.bean.TenantIdBean;
import com.dallerio.diseaseinquiry.bean.CommonConfigDictBean;
import com.dallerio.diseaseinquiry.bean.CommonDiseaseFindBean;
import com.dallerio.diseaseinquiry.bean.DiseaseHspListBean;
import com.dallerio.diseaseinquiry.bean.DiseaseInfoBean;
import com.dallerio.healthmonitor.bean.AllRecordbyTypeBean;
import com.dallerio.healthmonitor.bean.AllRecordlistBydateBean;
import com.dallerio.healthmonitor.bean.BloodpressureRecordbyDateBean;
import com.dallerio.healthmonitor.bean.SugartoTalByDateBean;
import com.dallerio.healthmonitor.bean.TodayBean;
import com.dallerio.healthmonitor.bean.YishiJinshiBean;
import com.dallerio.healthtool.bean.BMISelftestAnalysisBean;
import com.dallerio.healthtool.bean.ChildPhysiqueInspectCountBean;
import com.dallerio.healthtool.bean.DueSelftestCountBean;
import com.dallerio.healthtool.bean.WaisttoHipRatioAnalysisBean;
import com.dallerio.intelligentguidance.bean.BodyBean;
import com.dallerio.intelligentguidance.bean.SymptomDeptBean;
import com.dallerio.intelligentguidance.bean.ZhengZhuangBean;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UserApiService {

    //注册获取验证码接口
    @FormUrlEncoded
    @POST("registerAction.do?")
    Observable<GetRegistrCodeBean> getRegisterCode(@Field("verbId") String verbId, @Field("mobileTel") String mobileTel);

    //重置密码获取验证码接口
    @FormUrlEncoded
    @POST("areaUser/getFindPwdCode")
    Observable<PublicBean> getFindpwdCode(@Field("mobileTel") String mobileTel);

    //重置密码接口
    @FormUrlEncoded
    @POST("areaUser/modifyPwd")
    Observable<PublicBean> setPwd(@Field("mobileTel") String mobileTel, @Field("newPassword") String newPassword);

    //快捷登录获取验证码接口
    @FormUrlEncoded
    @POST("areaUser/getVerifyCode")
    Observable<PublicBean> getKjdlyzm(@Field("mobileTel") String mobileTel);

    //通用获取验证码接口
    @FormUrlEncoded
    @POST("common/getVarifyCode")
    Observable<PublicBean> getTongyongyzm(@Field("mobileTel") String mobileTel);

    //注册接口
    @FormUrlEncoded
    @POST("registerAction.do?")
    Observable<RegisterBean> reGister(
            @Field("verbId") String verbId,
            @Field("mobileTel") String mobileTel,
            @Field("deviceType") String deviceType,
            @Field("password") String password,
            @Field("commConfigSexId") String commConfigSexId,
            @Field("commConfigSexName") String commConfigSexName,
            @Field("birthday") String birthday,
            @Field("name") String name,
            @Field("idNo") String idNo,
            @Field("email") String email,
            @Field("photo") String photo);

    //常用就诊人列表接口
    @FormUrlEncoded
    @POST("myFamily/list")
    Observable<MyFamilyBean> getCommonPatient(@Field("regionUserBaseinfoId") String regionUserBaseinfoId,
                                              @Field("self") String self);

    //添加常用就诊人接口
    @FormUrlEncoded
    @POST("myFamily/add")
    Observable<PublicBean> addCommonPatient(@Field("regionUserBaseinfoId") String regionUserBaseinfoId,
                                            @Field("name") String name,
                                            @Field("idNo") String idNo,
                                            @Field("mobilePhone") String mobilePhone,
                                            @Field("defaultFlag") String defaultFlag,
                                            @Field("healthCardType") String healthCardType,
                                            @Field("healthCardNumber") String healthCardNumber);

    //删除常用就诊人接口
    @FormUrlEncoded
    @POST("myFamily/delete")
    Observable<PublicBean> deleteCommonPatient(@Field("regionMyFamilyRecordId") String regionMyFamilyRecordId);

    //编辑常用就诊人接口
    @FormUrlEncoded
    @POST("myFamily/modify")
    Observable<PublicBean> modifyCommonPatient(@Field("regionMyFamilyRecordId") String regionMyFamilyRecordId,
                                               @Field("name") String name,
                                               @Field("idNo") String idNo,
                                               @Field("mobilePhone") String mobilePhone,
                                               @Field("defaultFlag") String defaultFlag,
                                               @Field("healthCardType") String healthCardType,
                                               @Field("healthCardNumber") String healthCardNumber);

    //首页获取轮播图接口
    @FormUrlEncoded
    @POST("baseFunctionAction.do?")
    Observable<HomelunboBean> getLunbo(@Field("verbId") String verbId,
                                       @Field("type") String type,
                                       @Field("deviceType") String deviceType);

    //首页获取菜单接口
    @FormUrlEncoded
    @POST("homePage/findPhoneMenu")
    Observable<HomeMenuBean> getmenuData(@Field("cityCode") String cityCode,
                                         @Field("areaCode") String areaCode,
                                         @Field("medicalManagerId") String medicalManagerId,
                                         @Field("type") String type,
                                         @Field("menuType") String menuType,
                                         @Field("defaultFlag") String defaultFlag);

    //搜索功能接口
    @FormUrlEncoded
    @POST("homePage/searchHspKey")
    Observable<HomeSearchBean> getSearchdata(@Field("cityCode") String cityCode,
                                             @Field("areaCode") String areaCode,
                                             @Field("medicalManagerId") String medicalManagerId,
                                             @Field("type") String type,
                                             @Field("key") String key);

    //二级菜单列表
    @FormUrlEncoded
    @POST("homePage/findPhoneSecondaryMenu")
    Observable<HomeIconSecondListBean> getSecondmenulist(@Field("phoneConfigMenuId") String phoneConfigMenuId,
                                                         @Field("tenantBaseinfoId") String tenantBaseinfoId,
                                                         @Field("type") String type);

    //医院二级菜单列表
    @FormUrlEncoded
    @POST("homePage/findHospitalSecondaryMenu")
    Observable<HomeIconSecondListBean> gethspSecondmenulist(@Field("phoneConfigMenuId") String phoneConfigMenuId,
                                                            @Field("hospitalId") String hospitalId,
                                                            @Field("type") String type);

    //获取健康资讯列表
    @FormUrlEncoded
    @POST("news/findNewsList")
    Observable<FindFragmentBean> getJkzxdata(@Field("areaId") String areaId,
                                             @Field("pageSize") String pageSize,
                                             @Field("pageNo") String pageNo,
                                             @Field("typeId") String typeId);

    //获取公告通知数据
    @FormUrlEncoded
    @POST("news/findAnnouncementList")
    Observable<FindFragmentBean> getggList(@Field("areaId") String areaId,
                                           @Field("pageSize") String pageSize,
                                           @Field("pageNo") String pageNo);

    //获取广告列表
    @FormUrlEncoded
    @POST("news/findAdvertingList")
    Observable<FindAdvertingListBean> findAdvertingList(@Field("areaId") String areaId,
                                                        @Field("bannerTypeName") String bannerTypeName,
                                                        @Field("bannerTypeId") String bannerTypeId);

    //新闻详情接口
    @FormUrlEncoded
    @POST("news.do?")
    Observable<FindNewsDetailBean> findNewsDetail(@Field("verbId") String verbId,
                                                  @Field("id") String id);

    //查询服务地址
    @FormUrlEncoded
    @POST("address/list")
    Observable<FindServiceAddressListResult> findServiceAddressList(@Field("regionUserBaseinfoId") String regionUserBaseinfoId,
                                                                    @Field("pageSize") String pageSize,
                                                                    @Field("pageNo") String pageNo);

    //获取当前服务地址地区
    @FormUrlEncoded
    @POST("address/getAreaDict")
    Observable<FindLocationDictResult> findLocationDict(@Field("str") String str);

    //修改地址
    @FormUrlEncoded
    @POST("address/modify")
    Observable<PublicBean> modifyAddress(@Field("serviceAddressRecordId") String serviceAddressRecordId,
                                         @Field("provinceId") String provinceId,
                                         @Field("provinceName") String provinceName,
                                         @Field("cityId") String cityId,
                                         @Field("cityName") String cityName,
                                         @Field("areaId") String areaId,
                                         @Field("areaName") String areaName,
                                         @Field("address") String address,
                                         @Field("defaultFlag") String defaultFlag);

    //保存地址
    @FormUrlEncoded
    @POST("address/save")
    Observable<PublicBean> saveAddress(@Field("regionUserBaseinfoId") String regionUserBaseinfoId,
                                       @Field("provinceId") String provinceId,
                                       @Field("provinceName") String provinceName,
                                       @Field("cityId") String cityId,
                                       @Field("cityName") String cityName,
                                       @Field("areaId") String areaId,
                                       @Field("areaName") String areaName,
                                       @Field("address") String address,
                                       @Field("defaultFlag") String defaultFlag);

    //删除地址
    @FormUrlEncoded
    @POST("address/delete")
    Observable<PublicBean> delServiceAddressList(@Field("serviceAddressRecordId") String serviceAddressRecordId);

    //查询消息列表
    @FormUrlEncoded
    @POST("messageRemind/findMsgRemindList")
    Observable<MessageListBean> getMessagelist(@Field("userBaseinfoId") String userBaseinfoId,
                                               @Field("pageSize") String pageSize,
                                               @Field("pageNo") String pageNo);

    //消息详情
    @FormUrlEncoded
    @POST("messageRemind/findAnnounceDetail")
    Observable<MessageDetailBean> getMessagedetail(@Field("announceId") String announceId);

    //更新新闻阅读数
    @FormUrlEncoded
    @POST("news/updateNewsReadNum")
    Observable<PublicBean> upjkzxReadNum(@Field("id") String id);

    //查询是否有未读消息
    @FormUrlEncoded
    @POST("messageRemind/findUnreadMsgNum")
    Observable<PublicBean> getUnreadmsgnum(@Field("userBaseinfoId") String userBaseinfoId);

    //修改消息为已读
    @FormUrlEncoded
    @POST("messageRemind/updateMessageRead")
    Observable<PublicBean> setMessageread(@Field("messageRemindId") String messageRemindId);

    //登录接口
    @FormUrlEncoded
    @POST("areaUser/commonLogin/")
    Observable<LoginBean> toLogin(@Field("userName") String userName,
                                  @Field("password") String password,
                                  @Field("deviceId") String deviceId,
                                  @Field("deviceType") String deviceType);

    //快捷登录
    @FormUrlEncoded
    @POST("areaUser/quickLogin")
    Observable<LoginBean> toLoginkj(@Field("userName") String userName,
                                    @Field("deviceType") String deviceType,
                                    @Field("deviceId") String deviceId);

    //个人资料修改上传头像
    @Multipart
    @POST("baseFunctionAction.do?")
    Observable<PublicBean> savePersonalinformation(@Part("userId") String userId, @Part MultipartBody.Part file);

    //修改密码
    @FormUrlEncoded
    @POST("settings/changePwd")
    Observable<PublicBean> modifyPwd(@Field("regionUserBaseinfoId") String regionUserBaseinfoId,
                                     @Field("oldPassword") String oldPassword,
                                     @Field("newPassword") String newPassword);

    //个人信息修改
    @FormUrlEncoded
    @POST("areaUser/updateBaseinfo")
    Observable<PublicBean> upPersonalinformation(@Field("id") String id,
                                                 @Field("name") String name,
                                                 @Field("userIdNo") String userIdNo,
                                                 @Field("healthCardTypeId") String healthCardTypeId,
                                                 @Field("healthCardNumber") String healthCardNumber,
                                                 @Field("photoUrl") String photoUrl);

    //我的收藏列表
    @FormUrlEncoded
    @POST("settings/findCollectionList")
    Observable<CollectionBean> findCollectionlist(@Field("userBaseinfoId") String userBaseinfoId,
                                                  @Field("type") String type,
                                                  @Field("pageSize") String pageSize,
                                                  @Field("pageNo") String pageNo);

    //收藏医院医生
    @FormUrlEncoded
    @POST("homePage/collectionHospAndDoc")
    Observable<PublicBean> collectionHspordoc(@Field("userBaseinfoId") String userBaseinfoId,
                                              @Field("collectionId") String collectionId,
                                              @Field("type") String type);

    //取消收藏医院医生
    @FormUrlEncoded
    @POST("homePage/cancalCollection")
    Observable<PublicBean> cancelcollectionHspordoc(@Field("regionCollectionId") String regionCollectionId);

    //查询医生详情
    @FormUrlEncoded
    @POST("homePage/findHspDoctorDetail")
    Observable<DocDetailBean> getDocdetail(@Field("doctorId") String doctorId,
                                           @Field("userBaseinfoId") String userBaseinfoId);

    //根据城市获取租户ID
    @FormUrlEncoded
    @POST("myHomeService.do?")
    Observable<TenantIdBean> getTenantIdByCityName(@Field("verbId") String verbId,
                                                   @Field("cityCode") String cityCode);

    //评价列表
    @FormUrlEncoded
    @POST("settings/findReviewList")
    Observable<DocEvaluateListBean> finddocEvaluatelist(@Field("userBaseinfoId") String userBaseinfoId,
                                                        @Field("pageSize") String pageSize,
                                                        @Field("pageNo") String pageNo);

    //疾病查询list通用配置数据
    @FormUrlEncoded
    @POST("disease/findCommonConfigDict")
    Observable<CommonConfigDictBean> getTypeclass(@Field("type") String type);

    //查询科室列表
    @FormUrlEncoded
    @POST("homePage/findHspDeptList")
    Observable<AppointmentDeptBean> getDeptList(@Field("hspId") String hspId);

    //查询当前科室下医生列表
    @FormUrlEncoded
    @POST("homePage/findHspDoctorList")
    Observable<AppointmentDocListBean> getDocList(@Field("hspId") String hspId,
                                                  @Field("deptId") String deptId,
                                                  @Field("pageSize") String pageSize,
                                                  @Field("pageNo") String pageNo);

    //查询医院列表
    @FormUrlEncoded
    @POST("homePage/findHspConfigList")
    Observable<HomeHspListBean> getHspList(@Field("type") String type,
                                           @Field("medicalManagerId") String medicalManagerId,
                                           @Field("areaCode") String areaCode,
                                           @Field("cityCode") String cityCode,
                                           @Field("pageSize") String pageSize,
                                           @Field("pageNo") String pageNo);

    //查询医院详情
    @FormUrlEncoded
    @POST("homePage/findHspDetail")
    Observable<HspDetailBean> getHspdetail(@Field("hspId") String hspId,
                                           @Field("userBaseinfoId") String userBaseinfoId);

    //查询常见疾病
    @FormUrlEncoded
    @POST("disease/findCommonDisease")
    Observable<CommonDiseaseFindBean> findCommondisease(@Field("pageSize") String pageSize,
                                                        @Field("pageNo") String pageNo);

    //模糊查询疾病数据
    @FormUrlEncoded
    @POST("disease/searchDisease")
    Observable<CommonDiseaseFindBean> searchDisease(@Field("diseaseStr") String diseaseStr,
                                                    @Field("pageSize") String pageSize,
                                                    @Field("pageNo") String pageNo);

    //根据疾病名称查询相关医院
    @FormUrlEncoded
    @POST("disease/findHspListByDisease")
    Observable<DiseaseHspListBean> getHsplistbydisease(@Field("diseaseName") String diseaseName,
                                                       @Field("hspType") String hspType,
                                                       @Field("rank") String rank,
                                                       @Field("grade") String grade,
                                                       @Field("are") String are,
                                                       @Field("orderStr") String orderStr,
                                                       @Field("orderType") String orderType,
                                                       @Field("currentLongitude") String currentLongitude,
                                                       @Field("currentLatitude") String currentLatitude,
                                                       @Field("pageNo") String pageNo,
                                                       @Field("pageSize") String pageSize);

    //疾病信息查询
    @FormUrlEncoded
    @POST("disease/findDiseaseInfo")
    Observable<DiseaseInfoBean> getDiseaseinfo(@Field("diseaseName") String diseaseName);

    //提交医生评论
    @FormUrlEncoded
    @POST("homePage/doctorReview")
    Observable<PublicBean> subDocevaluate(@Field("doctorId") String doctorId,
                                          @Field("userBaseinfoId") String userBaseinfoId,
                                          @Field("reviewScore") String reviewScore,
                                          @Field("reviewContent") String reviewContent,
                                          @Field("anonymousFlag") String anonymousFlag);

    //提交医院评论
    @FormUrlEncoded
    @POST("homePage/hospitalReview")
    Observable<PublicBean> subHspevaluate(@Field("hospitalId") String hospitalId,
                                          @Field("userBaseinfoId") String userBaseinfoId,
                                          @Field("envirReviewScore") String envirReviewScore,
                                          @Field("serviceReviewScore") String serviceReviewScore,
                                          @Field("effectReviewScore") String effectReviewScore,
                                          @Field("reviewContent") String reviewContent,
                                          @Field("anonymousFlag") String anonymousFlag);

    //健康检测列表查询
    @FormUrlEncoded
    @POST("healthMonitor/listAllRecordByDate")
    Observable<AllRecordlistBydateBean> getListallrecordbydate(@Field("userBaseinfoId") String userBaseinfoId,
                                                               @Field("startDate") String startDate,
                                                               @Field("endDate") String endDate,
                                                               @Field("pageSize") String pageSize,
                                                               @Field("pageNo") String pageNo);

    //查询健康检测某类型的所有记录
    @FormUrlEncoded
    @POST("healthMonitor/listRecord")
    Observable<AllRecordbyTypeBean> getRecordbytype(@Field("userBaseinfoId") String userBaseinfoId,
                                                    @Field("type") String type,
                                                    @Field("pageSize") String pageSize,
                                                    @Field("pageNo") String pageNo);

    //查询健康检测一次记录
    @FormUrlEncoded
    @POST("healthMonitor/listOnceRecordByDate")
    Observable<TodayBean> getTodaydata(@Field("userBaseinfoId") String userBaseinfoId,
                                       @Field("type") String type,
                                       @Field("dateType") String dateType);

    //保存健康检测记录
    @FormUrlEncoded
    @POST("healthMonitor/addRecord")
    Observable<PublicBean> addRecord(@Field("type") String type,
                                     @Field("userBaseinfoId") String userBaseinfoId,
                                     @Field("recordDate") String recordDate,
                                     @Field("source") String source,
                                     @Field("sex") String sex,
                                     @Field("height") String height,
                                     @Field("itemJson") String itemJson);

    //删除健康检测记录
    @FormUrlEncoded
    @POST("healthMonitor/deleteRecord")
    Observable<PublicBean> deleteRecord(@Field("healthRecordId") String healthRecordId);

    //查询血压记录
    @FormUrlEncoded
    @POST("healthMonitor/listBloodRecordByDate")
    Observable<BloodpressureRecordbyDateBean> getListbloodrecordbydate(@Field("userBaseinfoId") String userBaseinfoId,
                                                                       @Field("dateType") String dateType,
                                                                       @Field("pageNo") String pageNo,
                                                                       @Field("pageSize") String pageSize);

    //获取血糖图表数据
    @FormUrlEncoded
    @POST("healthMonitor/findSugarTotalByDate")
    Observable<SugartoTalByDateBean> getSugartotalbydate(@Field("userBaseinfoId") String userBaseinfoId,
                                                         @Field("dateType") String dateType);

    //获取症状自查身体部位列表
    @FormUrlEncoded
    @POST("smartExam/getBodyDict")
    Observable<BodyBean> getBodylist(@Field("") String s);

    //查询症状问诊-查询症状
    @FormUrlEncoded
    @POST("smartExam/getSymptomsByBodyId")
    Observable<ZhengZhuangBean> getSymptoms(@Field("bodyId") String bodyId,
                                            @Field("commonFlag") String commonFlag,
                                            @Field("searchSymptomName") String searchSymptomName,
                                            @Field("pageSize") String pageSize,
                                            @Field("pageNo") String pageNo);

    //症状问诊-查询科室
    @FormUrlEncoded
    @POST("smartExam/getDeptBySysmtoms")
    Observable<SymptomDeptBean> getsymDeptlist(@Field("sysmtomArrs") String sysmtomArrs,
                                               @Field("age") String age,
                                               @Field("sexCode") String sexCode,
                                               @Field("type") String type,
                                               @Field("cityCode") String cityCode,
                                               @Field("areaCode") String areaCode,
                                               @Field("medicalManagerId") String medicalManagerId,
                                               @Field("pageSize") String pageSize,
                                               @Field("pageNo") String pageNo);

    //BMI计算公式
    @FormUrlEncoded
    @POST("healthMonitor/bimTest")
    Observable<BMISelftestAnalysisBean> getBmidata(@Field("sex") String sex,
                                                   @Field("height") String height,
                                                   @Field("weight") String weight);

    //腰臀比计算
    @FormUrlEncoded
    @POST("healthMonitor/waistToHip")
    Observable<WaisttoHipRatioAnalysisBean> getWaisttohip(@Field("sex") String sex,
                                                          @Field("waist") String waist,
                                                          @Field("hip") String hip);

    //儿童体格检查
    @FormUrlEncoded
    @POST("healthMonitor/childrenExam")
    Observable<ChildPhysiqueInspectCountBean> getChilddata(@Field("birthDate") String birthDate);

    //预产期检测
    @FormUrlEncoded
    @POST("healthMonitor/dueDateTest")
    Observable<DueSelftestCountBean> getDuedata(@Field("menstruationDate") String menstruationDate);

    //查询疾病饮食宜忌
    @FormUrlEncoded
    @POST("disease/findDiseaseDietYjRef")
    Observable<YishiJinshiBean> getYsjinshi(@Field("diseaseName") String diseaseName);

    //第三方登录
    @FormUrlEncoded
    @POST("areaUser/quickLogin")
    Observable<LoginBean> sanfangLogin(@Field("userName") String userName,
                                       @Field("deviceId") String deviceId,
                                       @Field("deviceType") String deviceType);

    //绑定第三方账号
    @FormUrlEncoded
    @POST("areaUser/bingingUuid")
    Observable<PublicBean> bindingPhone(@Field("mobileTel") String mobileTel,
                                        @Field("uuid") String uuid,
                                        @Field("type") String type,
                                        @Field("deviceType") String deviceType,
                                        @Field("nickName") String nickName);

    //查询绑定第三方账号
    @FormUrlEncoded
    @POST("areaUser/getBindingMobile")
    Observable<PublicBean> findIsbinding(@Field("uuid") String uuid,
                                         @Field("type") String type);

    //查询手机号绑定的第三方昵称
    @FormUrlEncoded
    @POST("areaUser/getBindNickName")
    Observable<FindPhoneisBindingBean> findphoneIsbinding(@Field("mobileTel") String mobileTel,
                                                          @Field("type") String type);

    //获取新订单
    @FormUrlEncoded
    @POST("myOrder.do?")
    Observable<PublicBean> getNeworder(@Field("verbId") String verbId, @Field("userId") String userId);

    //删除订单
    @FormUrlEncoded
    @POST("myOrder.do?")
    Observable<PublicBean> delOrder(@Field("verbId") String verbId, @Field("orderRecordId") String orderRecordId);

    //健康卡类型
    @FormUrlEncoded
    @POST("areaUser/getHealthCardDict")
    Observable<CartypeBean> getCartype(@Field("") String s);

    //意见反馈
    @FormUrlEncoded
    @POST("settings/feedback")
    Observable<PublicBean> feedBack(@Field("regionUserBaseinfoId") String regionUserBaseinfoId, @Field("feedbackContent") String feedbackContent);

    //获取资讯列表新闻类型
    @FormUrlEncoded
    @POST("news/findInformationDict")
    Observable<NewsTypeBean> getNewstype(@Field("type") String s);
}
