package com.syritra.meditation.net;

import com.syritra.meditation.entry.ALBean;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.AlbumListActivityBean;
import com.syritra.meditation.entry.BonusListBean;
import com.syritra.meditation.entry.BuyWindowBean;
import com.syritra.meditation.entry.CalendarBean;
import com.syritra.meditation.entry.CanMakeStudyBean;
import com.syritra.meditation.entry.CardBean;
import com.syritra.meditation.entry.CardsucceedBean;
import com.syritra.meditation.entry.CashShareBean;
import com.syritra.meditation.entry.CashTicketBean;
import com.syritra.meditation.entry.CashisShowBean;
import com.syritra.meditation.entry.CenterBean;
import com.syritra.meditation.entry.ClsRemindBean;
import com.syritra.meditation.entry.ContrastBean;
import com.syritra.meditation.entry.ConverBean;
import com.syritra.meditation.entry.ExerciseBean;
import com.syritra.meditation.entry.FinishStudyBean;
import com.syritra.meditation.entry.GetStudyBean;
import com.syritra.meditation.entry.HomeBean;
import com.syritra.meditation.entry.InCardShareBean;
import com.syritra.meditation.entry.InterestBean;
import com.syritra.meditation.entry.InvitationBean;
import com.syritra.meditation.entry.InvitationShareBean;
import com.syritra.meditation.entry.IsOpenBean;
import com.syritra.meditation.entry.IsTodayIncardBean;
import com.syritra.meditation.entry.LikeBean;
import com.syritra.meditation.entry.MakeStudyBean;
import com.syritra.meditation.entry.MonitorClassBean;
import com.syritra.meditation.entry.Music_ExercisesBean;
import com.syritra.meditation.entry.NewsBean;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.entry.PagerListBean;
import com.syritra.meditation.entry.PagerMastBean;
import com.syritra.meditation.entry.PhoneBean;
import com.syritra.meditation.entry.PlanCardBean;
import com.syritra.meditation.entry.PlanDetailsBean;
import com.syritra.meditation.entry.PostBonusBean;
import com.syritra.meditation.entry.RegisteredBean;
import com.syritra.meditation.entry.RichBean;
import com.syritra.meditation.entry.ScholarshipBean;
import com.syritra.meditation.entry.ShareDataBean;
import com.syritra.meditation.entry.ShowInviteBean;
import com.syritra.meditation.entry.SiteBean;
import com.syritra.meditation.entry.StudyNoteBean;
import com.syritra.meditation.entry.StudyPlanListBean;
import com.syritra.meditation.entry.TabBean;
import com.syritra.meditation.entry.TagShowBean;
import com.syritra.meditation.entry.TheRulesBean;
import com.syritra.meditation.entry.TopNoteBean;
import com.syritra.meditation.entry.TopicBean;
import com.syritra.meditation.entry.VersionsBean;
import com.syritra.meditation.entry.WXLoginBean;
import com.syritra.meditation.entry.YogaAlbumListBean;
import com.syritra.meditation.entry.YogaAlbumeBean;
import com.syritra.meditation.entry.YogaListBean;
import com.syritra.meditation.entry.YogaPlanClsListBean;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.entry.YogaYearPlanBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IRetrofitApiService {
    /**
     * 初始化接口
     */
    @GET("init")
    Observable<AlarmBean> initData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /**
     * 邀请规则
     */
    @GET("https://api.service.example/personal-center/invitation/rule")
    Observable<TheRulesBean> getInitmsg(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 个人中心
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/personal-center")
    Observable<CenterBean> getInitCenter(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 登录
     * @param deviceChannel
     * @param registrationId
     * @param body
     * @return
     */
    @POST("login-weixin")
    Observable<WXLoginBean> addCode(@Header("deviceChannel") String deviceChannel, @Header("registrationId") String registrationId, @Body RequestBody body);

    /***
     * 注册
     * @param token
     * @param body
     * @return
     */
    @POST("https://api.service.example/registrationId")
    Observable<RegisteredBean> postRegisteredBean(@Header("Authorization") String token, @Body RequestBody body);

    /***
     * 分享数据
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/personal-center/invitation/share")
    Observable<InvitationShareBean> getShareData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 我的邀请
     * @param APPtoken
     * @param registrationId
     * @param page
     * @return
     */
    @GET("https://api.service.example/personal-center/invitation?")
    Observable<InvitationBean> getIntoInvitationBean(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("pageNum") int page);


    /***
     * 我的冥想学时
     * @param APPtoken
     * @param registrationId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("https://api.service.example/personal-center/sup-study-ticket?")
    Observable<MakeStudyBean> getIntoMakeStudyBean(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /***
     * 监测课
     * @param APPtoken
     * @param registrationId
     * @return
     */
     @GET("https://api.service.example/personal-center/monitor")
    Observable<MonitorClassBean> getIntoUrl(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 我的学习日历
     * @param APPtoken
     * @param registrationId
     * @param year
     * @param maoth
     * @param showAd
     * @return
     */
    @GET("https://api.service.example/study-calendar?")
    Observable<CalendarBean> getIntoCalendarBean(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("year") String year, @Query("month") String maoth, @Query("showAd") int showAd);

    @GET("study-calendar-interest?")
    Observable<CalendarBean> getIntoInerestCalendarBean(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("year") String year, @Query("month") String maoth, @Query("showAd") int showAd);

    /***
     * 学习课程类别
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/scene-page")
    Observable<TabBean> getIntoTab(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 学习课程
     * @param APPtoken
     * @param registrationId
     * @param tabId
     * @return
     */
    @GET("https://api.service.example/scene-page/category/{categoryId}")
    Observable<PagerListBean> getIntoPageList(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("categoryId") int tabId);

    /***
     * 导航专辑
     * @param APPtoken
     * @param registrationId
     * @param editionId
     * @return
     */
    @GET("https://api.service.example/scene-page/category/{categoryId}")
    Observable<PagerMastBean> getIntoPageMast(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("categoryId") int editionId);

    /***
     * 一级专辑
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param sectionId
     * @return
     */
    @GET("https://api.service.example/scene-page/category/{categoryId}")
    Observable<PagerClsBean> getIntoPageCls(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("categoryId") int sectionId);

    /***
     * 导航专辑更多
     * @param APPtoken
     * @param registrationId
     * @param sectionId
     * @param specialType
     * @return
     */

    @GET("https://api.service.example/scene-page/section/{sectionId}")
    Observable<AlbumListActivityBean> getIntoAlbumList(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("sectionId") int sectionId, @Query("specialType") int specialType);

    /***
     * 二级专辑
     * @param APPtoken
     * @param registrationId
     * @param albumId
     * @return
     */
    @GET("https://api.service.example/scene-page/edition/{editionId}")
    Observable<PagerClsBean> getIntoPageClsActivity(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("editionId") int albumId);

    /***
     * 消息
     * @param APPtoken
     * @param registrationId
     * @return
     */

    @GET("https://api.service.example/message/study")
    Observable<NewsBean> getIntoNewsrBean(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 点亮
     * @param APPtoken
     * @param registrationId
     * @return
     */

    @POST("https://api.service.example/clock-in")
    Observable<CardsucceedBean> getIntoCardData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 点亮分享
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/clock-in/share")
    Observable<InCardShareBean> getCardShareData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 点亮时间
     * @param APPtoken
     * @param registrationId
     * @param fromReportCard
     * @return
     */

    @GET("https://api.service.example/clock-in?")
    Observable<CardBean> getCardData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("fromReportCard") String fromReportCard);

    /**
     * Interest-channel version of getCardData. It has the same query parameter and the same
     * CardBean reply, and differs only in the /interest path prefix and the channelId header. This
     * URL is absolute, while some other interest calls (the calendar and the study-access checks)
     * are relative. The interest endpoints therefore do not all follow one host setting.
     * fromReportCard is a String, not a boolean: whatever text the caller passes is sent
     * unchanged, and a null leaves the parameter out of the query. Because both variants parse
     * into CardBean, a field added to that bean for one endpoint also affects the screens that use
     * the other.
     */
    @GET("https://api.service.example/interest/clock-in?")
    Observable<CardBean> getInerestCardData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("fromReportCard") String fromReportCard);

    /**
     * Share data for the interest clock-in. It mirrors getCardShareData, and both methods already
     * take channelId as a header. The /interest path prefix is what selects this variant; the
     * header does not. The reply parses into the same InCardShareBean as the plain clock-in share,
     * so a change to that bean's fields must suit both responses.
     */
    @GET("https://api.service.example/interest/clock-in/share")
    Observable<InCardShareBean> getInerestCardShareData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 学时分享数据
     * @param APPtoken
     * @param registrationId
     * @param channelId
     * @return
     */
    @GET("star-note-share?")
    Observable<ShareDataBean> getNoteShareData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("channelId") int channelId);

    /***
     * 关闭闹钟
     * @param APPtoken
     * @param registrationId
     * @param body
     * @return
     */
    @POST("https://api.service.example/personal-center/alarm-clock-off")
    Observable<AlarmBean> getOff(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /***
     * 开启闹钟
     * @param APPtoken
     * @param registrationId
     * @param body
     * @return
     */
    @POST("https://api.service.example/personal-center/alarm-clock-on")
    Observable<AlarmBean> getOn(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /***
     * 查询学习券
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/scholarship")
    Observable<ScholarshipBean> getScholarship(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     * 领取学习券
     * @param APPtoken
     * @param registrationId
     * @param registrationID
     * @return
     */
    @POST("https://api.service.example/scholarship/apply")
    Observable<PostBonusBean> getPostResult(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody registrationID);

    /***
     * 查询兑换券
     * @param APPtoken
     * @param registrationId
     * @param channelId
     * @return
     */
    @GET("https://api.service.example/scholarship/type?")
    Observable<BonusListBean> getBonusListBean(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("userPeriodId") int channelId);

    /***
     * 获取
     * @param APPtoken
     * @param registrationId
     * @param body
     * @return
     */
    @POST("https://api.service.example/sup-study")
    Observable<GetStudyBean> MakeStudyBean(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody body);

    //兑换券
    @GET("https://api.service.example/v1/find-scholar-ship")
    Observable<CashTicketBean> getSash(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /***
     *使用条件
     * @param appToken
     * @param registrationId
     * @param current
     * @return
     */
    @GET("https://api.service.example/check-sup-study-access?")
    Observable<GetStudyBean> getStudyBean(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Query("day") long current);

    /***
     * 时追使用条件
     * @param channelId
     * @param appToken
     * @param registrationId
     * @param current
     * @return
     */
    @GET("check-sup-study-access-interest?")
    Observable<GetStudyBean> getInterestIsStd(@Header("channelId") int channelId, @Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Query("day") long current);

    /***
     * 时追获取
     * @param channelId
     * @param appToken
     * @param registrationId
     * @param body
     * @return
     */
    @POST("sup-study-interest")
    Observable<GetStudyBean> getInterestMakeStd(@Header("channelId") int channelId, @Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /***
     * 上课提醒时间
     * @param appToken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/take-class/remind-time")
    Observable<ClsRemindBean> getClsRemindListData(@Header("Authorization") String appToken, @Header("registrationId") String registrationId);

    /***
     * 兑换券分享配置
     * @param appToken
     * @param registrationId
     * @param id
     * @return
     */
    @GET("cash-ticket-share-config")
    Observable<CashShareBean> getCashShareData(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Query("id") int id);

    @POST("https://api.service.example/sup/to-cash-ticket/{id}")
    Observable<AlarmBean> convertMoney(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Path("id") int id);

    /**
     * 享受课
     *
     * @param appToken
     * @param registrationId
     * @param id
     * @return
     */

    @GET("https://api.service.example/course/subEdition/{subEditionId}/play")
    Observable<Music_ExercisesBean> getMusicData(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Path("subEditionId") int id);

    /**
     * 学习计划
     *
     * @param APPtoken
     * @param registrationId
     * @param planId
     * @return
     */
    @GET("https://api.service.example/meditation-plan/{planId}/sub-editions")
    Observable<StudyPlanListBean> getPlanListData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("planId") int planId);

    /**
     * 计划课播放
     *
     * @param appToken
     * @param registrationId
     * @param id
     * @param planId
     * @return
     */
    @GET("https://api.service.example/course/subEdition/{subEditionId}/play?")
    Observable<Music_ExercisesBean> getPlayPlan(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Path("subEditionId") int id, @Query("planId") int planId);

    /***
     * 学习计划是否开始
     * @param appToken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/meditation-plan/list")
    Observable<PlanDetailsBean> getPlanList(@Header("Authorization") String appToken, @Header("registrationId") String registrationId);

    //请求用户信息
    @GET("https://api.service.example/bind-phone-state")
    Observable<PhoneBean> getUser(@Header("Authorization") String appToken, @Header("registrationId") String registrationId);

    //发送验证码
    @GET("https://api.service.example/send-verification-sms?")
    Observable<AlarmBean> isSendPhone(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Query("phone") String phone, @Query("areaCode") String areaCode);

    //绑定手机
    @GET("https://api.service.example/bind-phone?")
    Observable<AlarmBean> biningPhone(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Query("phone") String phone, @Query("areaCode") String areaCode, @Query("verificationCode") String verificationCode);

    //判断手机号
    @GET("https://api.service.example/verification?")
    Observable<AlarmBean> changPhone(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Query("phone") String phone, @Query("areaCode") String areaCode, @Query("verificationCode") String verificationCode);


    //检测
    @GET("https://api.service.example/sup/channel-list")
    Observable<CanMakeStudyBean> getMakeStudyList(@Header("Authorization") String appToken, @Header("registrationId") String registrationId);

    /**
     * 瑜伽
     */
    @GET("scene-page/categoryInterest")
    Observable<PagerClsBean> getInerestPagerData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /**
     * 年视频
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("scene-page-interest-video")
    Observable<YogaYearBean> getYogaYear(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /**
     * 年计划
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param plateId
     * @return
     */
    @GET("plan-plate-album-list?")
    Observable<YogaYearPlanBean> getYogaYearPlan(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("plateId") int plateId);

    /**
     * 年详情
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param plateId
     * @return
     */
    @GET("plate-album-list?")
    Observable<YogaAlbumListBean> getYogaAlbumList(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("plateId") int plateId);

    /**
     * 导航列表
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param navigationId
     * @return
     */
    @GET("navigation-album-list?")
    Observable<YogaAlbumeBean> getYogaAlbumData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("navigationId") int navigationId);

    /**
     * 课程列表
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param albumId
     * @return
     */
    @GET("interest/courseList/{albumId}")
    Observable<PagerClsBean> getYogaYearList(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("albumId") int albumId);

    /**
     * 分谱
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param albumId
     * @return
     */
    @GET("interest/course/subEdition/{subEditionId}/richText")
    Observable<RichBean> getRickData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("subEditionId") String albumId);

    /**
     * 播放列表
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param id
     * @return
     */
    @GET("interest/practiceList/{albumId}")
    Observable<ExerciseBean> getExerciseList(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("albumId") int id);

    /**
     * 播放课
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param id
     * @return
     */
    @GET("https://api.service.example/interest/course/subEdition/{subEditionId}/play")
    Observable<Music_ExercisesBean> getInerentPlayData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("subEditionId") int id);

    /**
     * 是否学习中
     */
    @GET("https://api.service.example/interest/today-study-state")
    Observable<IsTodayIncardBean> getInerestIsInCard(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /**
     * 点亮
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @POST("https://api.service.example/interest/clock-in")
    Observable<CardsucceedBean> getInerestInCard(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /**
     * 瑜伽插入数据
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param id
     * @return
     */
    @POST("https://api.service.example/interest-finish-study")
    Observable<FinishStudyBean> getINerestPlayingStudyFinish(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody id);

    /**
     * 完成学习插入数据
     *
     * @param APPtoken
     * @param registrationId
     * @param id
     * @return
     */
    @POST("https://api.service.example//finish-study")
    Observable<FinishStudyBean> getPlayingStudyFinish(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody id);

    /**
     * 时追首页
     *
     * @param APPtoken
     * @param registrationId
     * @param ads
     * @return
     */
    @GET("https://api.service.example/interest/index")
    Observable<InterestBean> getInerestData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("showAd") int ads);

    /**
     * 时追
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param albumID
     * @param albumId
     * @param day
     * @return
     */
    @GET("https://api.service.example/interest/course/courseHour/{courseHourId}/play?")
    Observable<YogaListBean> yogaListData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("courseHourId") int albumID, @Query("albumId") int albumId, @Query("planDay") int day);

    /**
     * 切换频道
     *
     * @param APPtoken
     * @param registrationId
     * @param id
     * @return
     */
    @POST("https://api.service.example/update-exchange-course")
    Observable<IsTodayIncardBean> postConvertCLs(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody id);

    /**
     * 查看收货信息
     *
     * @param APPtoken
     * @param registrationId
     * @param word
     * @return
     */
    @GET("https://api.service.example/view-receive-goods")
    Observable<SiteBean> getSiteData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("unionId") String word);

    //保存收货信息
    @POST("https://api.service.example/save-receive-goods")
    Observable<AlarmBean> postSiteData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /**
     * 版本信息
     *
     * @return
     */
    @GET("https://api.service.example/app/version/1")
    Observable<VersionsBean> getVersionsBean();

    /**
     * 年计划列表
     */
    @GET("https://api.service.example/plan-album?")
    Observable<YogaPlanClsListBean> yogaPlanData(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("courseAlbumId") int albumID);

    /***
     * 完成专辑学习
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param albumID
     * @param type
     * @return
     */
    @POST("album-study-done?")
    Observable<AlarmBean> fnsYogaPlan(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("courseAlbumId") int albumID, @Query("type") int type);

    /**
     * 加入计划
     */
    @POST("https://api.service.example/apply-plan?")
    Observable<AlarmBean> joinPlan(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("courseAlbumId") int app);

    /**
     * 点赞
     *
     * @param APPtoken
     * @param registrationId
     * @param id
     * @param body
     * @return
     */
    @POST("course/{courseId}/like")
    Observable<AlarmBean> isLike(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("courseId") int id, @Body RequestBody body);

    /**
     * 监测课点击
     *
     * @param APPtoken
     * @param registrationId
     * @param id
     * @return
     */
    @POST("add-monitor-click/{channelId}")
    Observable<AlarmBean> monitorClick(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("channelId") int id);

    /**
     * 点亮是否滑出
     *
     * @param appToken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/today-study-state")
    Observable<IsTodayIncardBean> getIsInCard(@Header("Authorization") String appToken, @Header("registrationId") String registrationId);

    /**
     * 设置上课提醒时间
     *
     * @param appToken
     * @param registrationId
     * @param id
     * @return
     */
    @POST("https://api.service.example/take-class/remind-time")
    Observable<GetStudyBean> getIsMindData(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Body RequestBody id);


    /**
     * 热点轮播
     *
     * @param APPtoken
     * @param registrationId
     * @param ads
     * @return
     */
    @GET("index")
    Observable<HomeBean> getData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("showAd") int ads);


    /***
     * 计划列表
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("https://api.service.example/meditation-plan/card")
    Observable<PlanCardBean> getPlanCard(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /**
     * 点赞
     *
     * @param APPtoken
     * @param registrationId
     * @param body
     * @return
     */
    @POST("star-note-thumb")
    Observable<AlarmBean> praiseTrueOrFalse(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /**
     * 进入笔记
     *
     * @param APPtoken
     * @param registrationId
     * @param pageNum
     * @param i
     * @return
     */
    @GET("study-note/list")
    Observable<StudyNoteBean> getstudyNote(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("pageNum") int pageNum, @Query("pageSize") int i);

    /**
     * 顶置
     *
     * @param APPtoken
     * @param registrationId
     * @param pageNum
     * @param i
     * @param channelId
     * @param hourId
     * @param planDay
     * @param albumId
     * @return
     */
    @GET("star-note-list?")
    Observable<TopNoteBean> getTopStudyNote(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("pageNum") int pageNum, @Query("pageSize") int i, @Query("channelId") String channelId, @Query("hourId") String hourId, @Query("planDay") String planDay, @Query("albumId") String albumId);

    /**
     * 数据统计
     *
     * @param APPtoken
     * @param registrationId
     * @param body
     * @return
     */
    @POST("buried-point")
    Observable<AlarmBean> postBuyData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /**
     * 试同课
     *
     * @param appToken
     * @param registrationId
     * @param id
     * @return
     */
    @GET("https://api.service.example/audition/{auditionId}/play")
    Observable<Music_ExercisesBean> getShiTongData(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Path("auditionId") int id);

    /**
     * 练习话题
     *
     * @param APPtoken
     * @param registrationId
     * @param subEditionId
     * @param source
     * @return
     */
    @GET("https://api.service.example/audio-practice-list?")
    Observable<TopicBean> getTopic(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("subEditionId") int subEditionId, @Query("source") int source);

    /**
     * 分谱
     *
     * @param APPtoken
     * @param registrationId
     * @param id
     * @return
     */
    @GET("audition/{auditionId}/richText")
    Observable<RichBean> getTsRickData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("auditionId") String id);

    /*
     * 进入计划课程是否弹是否开启app播放
     * @param appToken
     * @param registrationId
     * @return
     */
    @GET("system-load-data")
    Observable<IsOpenBean> getInerestIsOpenData(@Header("Authorization") String appToken, @Header("registrationId") String registrationId);

    /***
     * 加入计划课程
     * @param appToken
     * @param registrationId
     * @param id
     * @return
     */
    @POST("https://api.service.example/meditation-plan/{planId}/join")
    Observable<AlarmBean> isJoinPlan(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Path("planId") int id);

    /***
     * 完成计划课程
     * @param appToken
     * @param registrationId
     * @param id
     * @return
     */
    @POST("https://api.service.example/meditation-plan/{planId}/finish")
    Observable<AlarmBean> finishPlan(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Path("planId") int id);

    /**
     * 点赞
     *
     * @param channelId
     * @param APPtoken
     * @param registrationId
     * @param courseId
     * @param body
     * @return
     */
    @POST("interest/course/{courseId}/like")
    Observable<AlarmBean> isInterestLike(@Header("channelId") int channelId, @Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("courseId") int courseId, @Body RequestBody body);

    /**
     * 点赞列表
     *
     * @param APPtoken
     * @param registrationId
     * @param mediaType
     * @param lastId
     * @param pageSize
     * @return
     */
    @GET("course/like?")
    Observable<LikeBean> getLikeList(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("mediaType") int mediaType, @Query("lastId") int lastId, @Query("pageSize") int pageSize);

    /**
     * 赠送引导
     *
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("invite-present-activity-show")
    Observable<ShowInviteBean> getShowInvite(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);


    /*
    OSS 凭证
     */
    @GET("oss/credentials")
    Observable<ALBean> get();

    /*
    下载
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /*
    提交
     */
    @POST("audio-comparison-analysis")
    Observable<ContrastBean> getANALYSIS(@Header("Authorization") String appToken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /**
     * 时追得到calendar是否弹层
     *
     * @param APPtoken
     * @param registrationId
     * @return
     */
    @GET("meditation/annual/tag-show")
    Observable<TagShowBean> isShow(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);
    /**
     * 时追cdoe获取数据
     *
     * @param APPtoken
     * @param registrationId
     * @param code
     * @return
     */
    @GET("https://api.service.example/find-exchange-course?")
    Observable<ConverBean> getConverBean(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("exchangeCode") String code);


    /**
     * 购买弹窗数据
     *
     * @param APPtoken
     * @param registrationId
     * @param pageKey
     * @return
     */
    @GET("pay/promptInfo")
    Observable<BuyWindowBean> getBuyWinDowData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Query("pageKey") String pageKey);

    /**
     * 是否可见
     */
    @GET("index/cash-coupons-count-down")
    Observable<CashisShowBean> isCashShow(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId);

    /**
     * 是否可见
     */
    @POST("index/cash-coupons-count-down")
    Observable<AlarmBean> postCashShow(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Body RequestBody body);

    /**
     * 按类型拉取消息
     */
    @GET("v1/message/type/{type}/message-info/{msgInfoId}")
    Observable<CardBean> getCardMsgIdData(@Header("Authorization") String APPtoken, @Header("registrationId") String registrationId, @Path("type") int type, @Path("msgInfoId") long msgInfoId);
}
