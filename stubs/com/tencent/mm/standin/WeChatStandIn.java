/*
 * Stand-in for the WeChat app, a sign-in and sharing service that is not rebuilt here. It is not
 * part of the WeChat open SDK (which is served and used for real); it plays the other side of it.
 *
 * The app's own requests (IWXAPI.sendReq) never reach it: the SDK only sends to an installed
 * WeChat that carries Tencent's package signature, and no such package exists on this machine, nor
 * is one faked. So the run and the tests call this class in WeChat's place, after the app has made
 * its request (the login button on LoginActivity, a share button). Each answer is built the way the
 * WeChat app builds it: the response's own bundle, WeChat's message-token marker, and the SDK's
 * MMessageActV2.send, which adds the SDK message fields and starts the app's .wxapi.WXEntryActivity.
 * The app then reads it through IWXAPI.handleIntent and its onResp, as with the real WeChat.
 */
package com.tencent.mm.standin;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.security.SecureRandom;

public final class WeChatStandIn {

    private static final SecureRandom RANDOM = new SecureRandom();

    private WeChatStandIn() {
    }

    /**
     * The user allows the login: answers with a fresh one-time code "wxcode-&lt;random&gt;", which
     * the backend's login-weixin exchanges for a token. Returns the code.
     */
    public static String answerLogin(Context context) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wxcode-" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        resp.state = "meditation_login";
        resp.lang = "zh_CN";
        resp.country = "CN";
        send(context, resp);
        return resp.code;
    }

    /**
     * The share request went through: answers with the request's own transaction, as WeChat does,
     * so the app can tell which share (a Moments one or a friend one) was answered.
     */
    public static void answerShare(Context context, BaseReq request) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = request.transaction;
        send(context, resp);
    }

    private static void send(Context context, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }
}
