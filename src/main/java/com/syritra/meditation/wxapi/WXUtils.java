package com.syritra.meditation.wxapi;

import android.content.Context;
import android.net.Uri;

import com.syritra.meditation.Constants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens pages of the app's WeChat mini program through the WeChat app.
 */
public class WXUtils {

    /**
     * The original id (gh_...) of the mini program.
     */
    private static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    private static final int PAGE_SCHOLARSHIP = 2;

    /**
     * page 1 opens the class (monitor) page of the course with code channelCode (1 is the 100-day
     * course, 2 the 365 course, otherwise a channel code); page 2 opens the scholarship page.
     */
    public static void jumpWXXCX(Context context, int channelCode, int page) {
        String path;
        if (page == PAGE_SCHOLARSHIP) {
            path = "pages/scholarship/index";
        } else {
            path = "pages/class/index?channelCode=" + channelCode;
        }
        launch(context, path);
    }

    /**
     * Opens the group-buy page of channel channelId for the group-buy keyWord.
     */
    public static void jumpWXPing(Context context, int channelId, String keyWord) {
        launch(context, "pages/group-buy/index?channelId=" + channelId
                + "&keyWord=" + Uri.encode(keyWord == null ? "" : keyWord));
    }

    private static void launch(Context context, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
