/*
 * Gathers the app's server endpoint strings, a set of mutable static fields used as process-wide
 * session and playback state, and two static helpers. Endpoints come in two forms: absolute URLs
 * on the same host as BASE_URL, and bare relative paths such as "init" or "index". Several contain
 * brace placeholders like {subEditionId} that callers must substitute, and many end in "?" so that
 * a query string can be appended. The mutable fields have no accessors or synchronization, so any
 * class may read or overwrite them at any time. jumpLogin redirects to LoginActivity only on code
 * 1002, and deleteFile removes a single file below FILE_PATH.
 */
package com.syritra.meditation;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.utils.ActivityManageUtils;

import java.io.File;

public class Constants {

    /**
     * Relative path with no host and no leading slash; because BASE_URL ends in a slash, plain
     * concatenation of the two yields a well-formed URL.
     */
    public static final String AUDIO_ANALYSIS = "audio-comparison-analysis";
    public static final String FIND_SHARE_DATA = "star-note-share?";
    public static final String TOP_NOTE_DATA = "star-note-list?";
    public static final String LIKE_LIST = "course/like?";
    public static final String INEREST_INCARD_SHARE = "https://api.app.example/interest/clock-in";
    public static final String INIT_DATA = "init";
    /**
     * The absolute URLs in this class spell out this same host as literals rather than being built
     * from this constant.
     */
    public static final String BASE_URL = "https://api.app.example/";
    public static final String TAB_URL = "https://api.app.example/scene-page";
    public static final String IS_TODAY_STD = "https://api.app.example/today-study-state";
    public static final String MP3_URL = "https://api.app.example/course/subEdition/{subEditionId}/play";
    public static final String INEREST_CLS = "https://api.app.example/interest/index";
    public static final String RICH_TEXT = "interest/course/subEdition/{subEditionId}/richText";
    public static final String INEREST_INCARD_SHARE_DATA = "https://api.app.example/interest/clock-in/share";
    public static final String INEREST_PAGER_PLATER = "https://api.app.example/interest/course/subEdition/{subEditionId}/play";
    public static final String YOGA_YEAR_CLS_LIST = "https://api.app.example/plan-album?";
    public static final String YOGA_YEAR_LIST = "interest/courseList/{albumId}";
    public static final String YOGA_YEAR_INTO_PLAN = "https://api.app.example/apply-plan?";
    /**
     * Combines a path placeholder with a trailing "?", so the caller substitutes {courseHourId}
     * first and then appends the query, e.g. .../courseHour/7/play?key=value.
     */
    public static final String YOGA_YEAR_PLAY = "https://api.app.example/interest/course/courseHour/{courseHourId}/play?";
    public static final String INEREST_PAGER = "scene-page/categoryInterest";
    public static final String MUCH_URL = "https://api.app.example/scene-page/section/{sectionId}";
    public static final String INEREST_CALENDER = "study-calendar-interest?";
    public static final String YOGA_YEAR_LIAN_LIST = "interest/practiceList/{albumId}";
    public static final String INEREST_FINISH_STD = "https://api.app.example/interest-finish-study";
    public static final String STUDY_NOTE = "study-note/list";

    public static final String MAKE_STUDY_URL = "https://api.app.example/sup-study";
    public static final String INEREST_MAKE_STD = "sup-study-interest";
    public static final String AGAIN_REGISTERED = "https://api.app.example/registrationId";

    public static final String YOGA_YEAR_PLAN = "plan-plate-album-list?";

    public static final String SITE_LIST = "https://api.app.example/view-receive-goods";

    public static final String IS_HAVE_PHONE = "https://api.app.example/bind-phone-state";

    public static final String ON_URL = "https://api.app.example/personal-center/alarm-clock-on";
    public static final String SEND_PHONE = "https://api.app.example/send-verification-sms?";
    public static final String NEWS_URL = "https://api.app.example/message/study";
    public static final String BONUS_LIST = "https://api.app.example/scholarship/type?";
    public static final String CAN_MAKE_LIST = "https://api.app.example/sup/channel-list";

    public static final String SHI_TING_URL = "https://api.app.example/audition/{auditionId}/play";
    public static final String TSRICH_TEXT = "audition/{auditionId}/richText";
    public static final String INEREST_INCARD_DATA = "https://api.app.example/interest/clock-in?";
    public static final String INEREST_ISSTD = "https://api.app.example/interest/today-study-state";
    public static final String INEREST_ISOPEN = "system-load-data";

    public static final String GET_STUDY_URL = "https://api.app.example/check-sup-study-access?";
    public static final String GUIZHI_URL = "https://api.app.example/personal-center/invitation/rule";
    public static final String MAKE_STUDY_LIST_URL = "https://api.app.example/personal-center/sup-study-ticket?";
    /**
     * The only absolute URL here on a different host from BASE_URL.
     */
    public static final String BUY_PAGE_URL = "https://h5.app.example/";
    public static final String OFF_URL = "https://api.app.example/personal-center/alarm-clock-off";
    public static final int YEAR_CHANNEL = 2;
    public static final String DATE_URL = "https://api.app.example/study-calendar?";
    public static final String PUNCH = "punch";
    public static final String AL_TOKEN_IMG = "oss/credentials";
    public static final String REPAIR_PUNCH = "repairPunch";
    public static final String UNPUNCH = "unpunch";
    /**
     * Relative path with two placeholders, {type} and {msgInfoId}, both of which must be replaced
     * before the request is made.
     */
    public static final String CARD_MSGID_DATA = "v1/message/type/{type}/message-info/{msgInfoId}";
    public static final String TO_DAY = "tiday";
    public static final String STUDY = "study";
    public static final String HOME_URL = "index";
    public static final String CLS_URL = "https://api.app.example/scene-page/edition/{editionId}";
    public static final String PAGE_URL = "https://api.app.example/scene-page/category/{categoryId}";
    public static final String CLS_REMIND_DATA = "https://api.app.example/take-class/remind-time";
    /**
     * Holds exactly the same URL as CLS_REMIND_DATA, so the two constants are interchangeable as
     * strings.
     */
    public static final String CLS_REMIND_LIST = "https://api.app.example/take-class/remind-time";
    public static final String APP_CARD = "https://api.app.example/clock-in?";
    public static final String YOGA_YEAR_MAST_PAGER = "scene-page-interest-video";
    public static final String CENTER_URL = "https://api.app.example/personal-center";
    public static final String CASH_LIST = "https://api.app.example/v1/find-scholar-ship";
    public static final String CASH_QINAG = "index/cash-coupons-count-down";
    public static final String CASH_SHARE = "cash-ticket-share-config";
    public static final String SCHOLARSHIP="https://api.app.example/scholarship";

    //优惠券接口结尾为券的id
    public static final String CONVERT_MONEY = "https://api.app.example/sup/to-cash-ticket/{id}";
    public static final String YAOQING_LIST_URL = "https://api.app.example/personal-center/invitation?";
    public static final String INVITE_SHOW = "invite-present-activity-show";

    public static final String PLAN_LIST = "https://api.app.example/meditation-plan/list";
    public static final String PLAN_CLS_LIST = "https://api.app.example/meditation-plan/{planId}/sub-editions";
    /**
     * Same path as MP3_URL but with a trailing "?" so query parameters can be appended directly.
     */
    public static final String PLAN_PLAY = "https://api.app.example/course/subEdition/{subEditionId}/play?";
    public static final String PLAN_JOIN = "https://api.app.example/meditation-plan/{planId}/join";
    public static final String PLAN_CARD = "https://api.app.example/meditation-plan/card";
    public static final String FINISH_PLAN = "https://api.app.example/meditation-plan/{planId}/finish";

    public static final String CHANGE_PHONE = "https://api.app.example/verification?";
    public static final String BINING_PHONE = "https://api.app.example/bind-phone?";
    public static final String CONVERT_CLS = "https://api.app.example/update-exchange-course";
    public static final String FIND_CLS = "https://api.app.example/find-exchange-course?";
    public static final String YOGA_ALBUM_PLAN_PAGER = "navigation-album-list?";
    public static final String YOGA_YEAR_ALBUM_LIST = "plate-album-list?";
    public static final String YOGA_YEAR_FNS_PLAN = "album-study-done?";

    public static final String TOPIC_LIST = "https://api.app.example/audio-practice-list?";
    /**
     * This field and the two after it have no initializer, so they start as null rather than as
     * empty strings; readers must handle null until something assigns them.
     */
    public static  String loadUrl ;
    public static  String activityAlbumBeckground ;
    public static  String albumBeckground ;

    /**
     * productName and app_varsions also start as null until assigned elsewhere.
     */
    public static  String productName ;
    public static  String app_varsions ;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String BANZHANG_URL = "https://api.app.example/personal-center/monitor";
    public static final String WX_SHARE_URL = "https://api.app.example/personal-center/invitation/share";
    public static final String XW_URL = "login-weixin";
    public static final String APP_VERSION = "https://api.app.example/app/version/1";
    public static final String POST_BONUS_DATA = "https://api.app.example/scholarship/apply";

    public static final String TAG_SHOW = "meditation/annual/tag-show";
    public static final String ADD_MONITOR = "add-monitor-click/{channelId}";
    public static final String IS_LIKE = "course/{courseId}/like";
    public static final String PRAISE_TRUE_OR_FLASE = "star-note-thumb";
    public static final String INTEREST_IS_LIKE = "interest/course/{courseId}/like";
    public static final String IN_CARD_SHARE_URL = "https://api.app.example/clock-in/share";
    public static final String INEREST_CALENDER_STD = "check-sup-study-access-interest?";
    public static final String BUY_ALBB = "buried-point";
    public static final String BUY_WINDOW = "pay/promptInfo";
    /**
     * Session values such as phone, MONY, key365, openId, unionId, userId and the WX_ fields below
     * start as empty strings, so an unset value reads as "" rather than null.
     */
    public static String phone = "";
    public static boolean appUpgradeDialog = true;//判断普通升级 true 为提示 false 为不提示 ,
    public static int courseType = 1;
    public static int isCls = 0;
    public static String MONY = "";
    public static String key365 = "";
    /**
     * classkey100 and classkey365 are fixed strings equal to their own names, whereas key365 above
     * is a mutable value that starts empty.
     */
    public static final String classkey100 = "classkey100";
    public static final String classkey365 = "classkey365";
    public static boolean studyflag = false;
    public static boolean is100buy = false;//100 天学习课 购买
    public static boolean is365buy = false;//365 天学习课 购买
    public static String openId = "";
    public static String unionId = "";
    public static boolean is365 = false;
    public static String userId = "";
    public static String subEditionId = "";
    public static String subEditionName = "";

    public static String WX_CODE = "";
    public static String APP_TOKEN = "";
    /**
     * PLAYING_ING, PLAY_NEXT and PLAY_NET_FLAG all start false, and nothing in this class assigns
     * them afterwards.
     */
    public static boolean PLAYING_ING = false;
    public static boolean PLAY_NEXT = false;
    public static boolean PLAY_NET_FLAG = false;
    public static boolean viewPagerFlag = false;
    public static String WX_HEAD_IMG = "";
    public static String WX_NAME = "";
    public static String JPUSH_REGISTRATION_ID = "";//jpush设备号
    /**
     * Not final, so the separator can be replaced at runtime; any code that joins values with it
     * and later splits them must use the same current value.
     */
    public static String SPLIT_SEPARATOR = "#split#";
    public static boolean tongzhiEnabled = false;//通知推送设置打开
    /**
     * areaCode and deviceId have no initializer and start as null.
     */
    public static String areaCode;
    // 定义文件SD卡存储路径
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qxmxyoga/";
    public static String deviceId;

    /**
     * 统一处理登陆 code 为1002 直接调到登录页面
     */
    public static void jumpLogin(int code, Context context) {
        // Any code other than 1002 makes the call a no-op, so callers can pass every response code
        // through it unconditionally.
        if (code == 1002) {
            ActivityManageUtils.finishAllActivity();
            Intent intent = new Intent(context, LoginActivity.class);
            // The code travels as an int extra named "code", so the started activity can read why
            // it was opened.
            intent.putExtra("code", 1002);
            context.startActivity(intent);
        }
    }

    /**
     * 描述：删除本地文件
     */
    public static boolean deleteFile(String filePath) {
        // A new SecurityManager is created on each call, and its checkDelete runs outside the try
        // below, so a SecurityException it throws reaches the caller instead of producing false.
        SecurityManager checker = new SecurityManager();
        // filePath is joined to FILE_PATH by plain concatenation, so it is resolved inside that
        // folder; for example, "song.mp3" becomes <external storage>/qxmxyoga/song.mp3.
        File file = new File(FILE_PATH + filePath);
        //判断文件是否存在
        if (file.exists()) {
            checker.checkDelete(file.toString());
            //判断是否是文件
            if (file.isFile()) {
                try {
                    // Returns File.delete's own result, which is false when the file could not be
                    // removed.
                    return file.delete();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the path does not exist, names a directory, or deletion threw a
        // SecurityException; all of these report false.
        return false;
    }

}
