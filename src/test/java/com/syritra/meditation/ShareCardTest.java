package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syritra.meditation.activity.MyCenter.TopNoteActivity;
import com.syritra.meditation.utils.ShareCardDialog;
import com.syritra.meditation.utils.ShareUtils;
import com.syritra.meditation.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.standin.WeChatStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/**
 * The share cards, drawn with their QR code and sent to WeChat as an image, and WeChat's
 * answer reaching WXEntryActivity. WeChat is not installed, so the SDK's sendReq returns false; the
 * test records what the app hands to it and lets the WeChat stand-in answer. The cards are drawn at
 * a phone's density, where their 80dp QR code can be read back from the sent image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class ShareCardTest {
    @After
    public void tearDown() {
        CenterRun.closeAll();
        ShareUtils.unRegisterShareListener();
    }

    /** The card dialog on screen, laid out with its QR image in place. */
    static Dialog shownCard() {
        Dialog card = ShadowDialog.getLatestDialog();
        // The card's window asks to sit a screen's height down; Android's window manager keeps it on
        // screen at the bottom, Robolectric's does not, so the test brings it back on screen.
        WindowManager.LayoutParams params = card.getWindow().getAttributes();
        params.y = 0;
        card.getWindow().setAttributes(params);
        AppRun.waitUntil(() -> ((ImageView) card.findViewById(R.id.rwmImg)).getDrawable() != null
                && card.findViewById(R.id.share_buy_layout).getWidth() > 0, 5000);
        return card;
    }

    /** The text of the QR code in the image the app sent. */
    static String qrText(SendMessageToWX.Req req) throws Exception {
        byte[] jpeg = ((WXImageObject) req.message.mediaObject).imageData;
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        return new QRCodeReader().decode(bits, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    @Test
    public void shareNoteCardToMomentsAndWeChatAnswers() throws Exception {
        AppRun.signIn();
        List<BaseReq> sent = CenterRun.recordWeChat();
        int[] answered = {-1};
        ShareUtils.registerShareListener(new ShareUtils.ShareListener() {
            @Override
            public void success(int scene) {
                answered[0] = scene;
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        TopNoteActivity notes = CenterRun.open(new Intent(AppRun.app(), TopNoteActivity.class)
                .putExtra(AppRun.app().getString(R.string.channelId), 1)
                .putExtra(AppRun.app().getString(R.string.title_name), "第3天 安住当下"));
        notes.showShareWindow("把心带回此时此刻");
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_msg) != null, 5000);
        Dialog card = shownCard();
        String texts = String.join("|", AppRun.texts(card.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("把心带回此时此刻") && texts.contains("第3天 安住当下") && texts.contains("扫码一起冥想"));

        card.findViewById(R.id.wx_q_share_btn).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        assertNotNull(BitmapFactory.decodeByteArray(((WXImageObject) req.message.mediaObject).imageData, 0,
                ((WXImageObject) req.message.mediaObject).imageData.length));

        // WeChat's answer reaches WXEntryActivity, which hands it on and closes
        WeChatStandIn.answerShare(AppRun.app(), req);
        Intent answer = AppRun.nextStarted(3000);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = AppRun.launch(answer);
        assertTrue(entry.isFinishing());
        assertEquals("the answer tells a Moments share", SendMessageToWX.Req.WXSceneTimeline, answered[0]);
    }

    @Test
    public void shareCardQrTexts() throws Exception {
        AppRun.signIn();
        List<BaseReq> sent = CenterRun.recordWeChat();
        TopNoteActivity screen = CenterRun.open(new Intent(AppRun.app(), TopNoteActivity.class));

        // the group-buy course card: its QR holds the group-buy link; sent to Moments
        String groupUrl = "https://h5.app.example/article?articleId=group-4";
        new ShareCardDialog(screen).setShareType(1).setCourceName("跟练瑜伽").setMsg("一起来练瑜伽")
                .setRwmImg(groupUrl).setDiscountPrice("¥199").setOriginalPrice("¥99")
                .setOnclickLinstener(pos -> { }).show();
        shownCard().findViewById(R.id.wx_q_share_btn).performClick();
        SendMessageToWX.Req course = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, course.scene);
        assertEquals(groupUrl, qrText(course));

        // the invitation poster: its QR holds the invite link with the inviter and the invitation
        new ShareCardDialog(screen).setShareType(3).setCourseName("100天冥想").setMsg("和我一起冥想")
                .setInviteId("7").setQrcodeDesc("扫码领取").setQrcodeUrl("https://h5-app.example/invite?from=poster")
                .setOnclickLinstener(pos -> { }).show();
        shownCard().findViewById(R.id.wx_share_btn).performClick();
        assertEquals("https://h5-app.example/invite?from=poster&invitePresentUserName=" + Constants.userId
                + "&invitePresentId=7", qrText((SendMessageToWX.Req) sent.get(sent.size() - 1)));
    }
}
