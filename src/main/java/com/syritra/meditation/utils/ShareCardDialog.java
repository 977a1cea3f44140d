/*
 * Builds a share-card dialog in one of three layouts, fills it from values set through chained
 * setters, and on a button press turns the card layout into a bitmap and sends it to WeChat.
 * Callers set the data fields and shareType first, then call setOnclickLinstener, which stores the
 * callback and runs init, initNote or initInvitation to inflate and fill the layout. Setters
 * called after that do not change what is shown. Two of the layouts draw a QR code made by
 * createQRCodeBitmap. Each share button captures the card layout through ShareUtils.getViewBitmap,
 * reports position 0 or 1 to the callback, hands the bitmap to ShareUtils and dismisses the
 * dialog.
 */
package com.syritra.meditation.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

public class ShareCardDialog extends Dialog {
    /**
     * Gets 0 for the friend-chat button and 1 for the timeline button. Every share click handler
     * calls it directly, so it must be non-null before the dialog is shown.
     */
    private OnclickItem onclickItem;
    /**
     * Image URL for the card background: init loads it into head_bg, and initNote loads it into
     * the window_bg view.
     */
    private String cardBg;
    private String originalPrice;
    private String discountPrice;
    /**
     * Avatar URL read only by init; the note and invitation layouts load Constants.WX_HEAD_IMG
     * instead.
     */
    private String headImg;
    private String msg;
    /**
     * Course title shown by init and initNote; initInvitation reads the separate courseName field.
     */
    private String courceName;
    /**
     * init encodes this string as the QR code content, while initNote loads it as an image URL.
     */
    private String rwmImg;
    private String shareMsg;
    private String wxName;
    private String courseImg;
    /**
     * Background image URL loaded by initNote and initInvitation.
     */
    private String windowBg;

    /**
     * Read once in setOnclickLinstener: 1 runs init, 2 runs initNote, 3 runs initInvitation, and
     * any other value inflates no layout.
     */
    private int shareType;
    private String qrcodeDesc;
    /**
     * Base string of the invitation QR content; initInvitation appends the user id and the invite
     * id to it as query parameters.
     */
    private String qrcodeUrl;


    private String inviteId;
    private boolean isMainFlag;

    public String getNoteShareText() {
        return noteShareText;
    }

    public ShareCardDialog setNoteShareText(String noteShareText) {
        this.noteShareText = noteShareText;
        return this;
    }

    /**
     * Text for the msg view of the note layout only.
     */
    private String noteShareText;

    public String getNoteShareQrcodeDesc() {
        return noteShareQrcodeDesc;
    }

    public ShareCardDialog setNoteShareQrcodeDesc(String noteShareQrcodeDesc) {
        this.noteShareQrcodeDesc = noteShareQrcodeDesc;
        return this;
    }

    /**
     * Shown in the money_text view of the note layout only.
     */
    private String noteShareQrcodeDesc;

    public String getWindowBg() {
        return windowBg;
    }

    public ShareCardDialog setWindowBg(String windowBg) {
        this.windowBg = windowBg;
        return this;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public ShareCardDialog setCourseImg(String courseImg) {
        this.courseImg = courseImg;
        return this;
    }

    public ShareCardDialog setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
        return this;
    }

    public ShareCardDialog setWxName(String wxName) {
        this.wxName = wxName;
        return this;
    }

    public String getWxName() {
        return wxName;
    }

    public ShareCardDialog(Context context) {
        super(context);

    }

    public String getCourseImg() {
        return courseImg;
    }


    /**
     * The last captured card image, overwritten on each share click before it is passed to
     * ShareUtils.
     */
    private Bitmap shareBitmap;
    /**
     * Read only by initInvitation. setCourseName writes this field, while setCourceName writes the
     * one the other two layouts read.
     */
    private String courseName;
    private String courseHour;

    /**
     * Set to true 2.5 seconds after initLayoutData runs.
     */
    private boolean imgFlag;

    public String getCourceName() {
        return courceName;
    }

    public String getRwmImg() {
        return rwmImg;
    }


    public String getHeadImg() {
        return headImg;
    }

    public String getCardBg() {
        return cardBg;
    }

    public String getMsg() {
        return msg;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public ShareCardDialog setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareCardDialog setRwmImg(String rwmImg) {
        this.rwmImg = rwmImg;
        return this;
    }


    public ShareCardDialog setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public ShareCardDialog setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public ShareCardDialog setCardBg(String cardBg) {
        this.cardBg = cardBg;
        return this;
    }


    public ShareCardDialog setCourceName(String courceName) {
        this.courceName = courceName;
        return this;
    }


    public ShareCardDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }


    public ShareCardDialog setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    /**
     * Stores the callback and then builds the layout, so every data setter and setShareType must
     * come before this call. The chosen init method reads the fields at this moment and copies
     * them into views.
     */
    public ShareCardDialog setOnclickLinstener(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
        switch (shareType) {
            case 1:
                init();
                break;
            case 2:
                initNote();
                break;
            case 3:
                initInvitation();
                break;
            default:
        }
        return this;
    }


    /**
     * Inflates the invitation card. It shows the current user's avatar and name from Constants,
     * the message, courseName and qrcodeDesc, and a QR code that carries the invite parameters.
     */
    private void initInvitation() {

        setContentView(R.layout.wx_share_invitation_dialog);

        ImageView head_img = findViewById(R.id.head_img);
        ImageView backImag =  findViewById(R.id.bottom_img);
        ImageView rwmImg = findViewById(R.id.rwmImg);

        // Avatar comes from Constants.WX_HEAD_IMG, not from the headImg field.
        ImageLoaderManager.loadCircleImage(head_img.getContext(), Constants.WX_HEAD_IMG, head_img);
        Log.e("invitation",getInviteId());
        ImageLoaderManager.loadImage(getContext(), getWindowBg(), backImag);

        TextView wx_name =findViewById(R.id.wx_name);
        TextView msgtext = findViewById(R.id.msg);
        TextView courseNametext = findViewById(R.id.course_name);
        TextView moneytext = findViewById(R.id.money_text);
        wx_name.setText(Constants.WX_NAME);
        msgtext.setText(getMsg());
        courseNametext.setText(getCourseName());
        moneytext.setText(getQrcodeDesc());

        // QR content is plain concatenation. For example, a base ending in "?a=1" with user id 42
        // and invite id 7 gives "...?a=1&invitePresentUserName=42&invitePresentId=7". It is drawn
        // 200 by 200 px, UTF-8, error correction H, margin 1.
        Bitmap qcode = createQRCodeBitmap(getQrcodeUrl() + "&invitePresentUserName=" + Constants.userId + "&invitePresentId=" + getInviteId(), 200, 200, "UTF-8", "H", "1", Color.BLACK,
                Color.WHITE);
        // The QR bitmap is handed to Glide and is also set on the view directly.
        Glide.with(getContext()).load(qcode).into(rwmImg);
        rwmImg.setImageBitmap(qcode);

        RelativeLayout shareLayout = findViewById(R.id.share_buy_layout);
        findViewById(R.id.wx_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is taken at the layout's current on-screen size. initLayoutData runs
                // after the capture, so its re-layout does not change this bitmap.
                shareBitmap = ShareUtils.getViewBitmap(shareLayout);
                initLayoutData(shareLayout);
                onclickItem.selectOnClickItem(0);
                ShareUtils.shareImageToWechat(shareBitmap);
                dismiss();
            }
        });
        // Cancel only dismisses; the callback is not called.
        findViewById(R.id.cancel).setOnClickListener(view ->  dismiss());

        findViewById(R.id.wx_q_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBitmap = ShareUtils.getViewBitmap(shareLayout);
                initLayoutData(shareLayout);

                ShareUtils.shareImageToWXCircle(shareBitmap);
                onclickItem.selectOnClickItem(1);
                dismiss();
            }
        });
        Log.e("invitation","listener");
        // Window setup shared by all three layouts: a transparent background, full width, height
        // that wraps the content, and a vertical offset equal to the screen height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.x = 0;
        params.y = ScreenUtils.getScreenHeight(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes to the window; changing params alone would not re-apply
        // them.
        this.onWindowAttributesChanged(params);
        Log.e("invitation","end");
    }

    /**
     * Inflates the note card with avatar, background, QR image, rounded course image, share text,
     * course name and hours, and today's date.
     */
    private void initNote() {

        setContentView(R.layout.wx_share_note_dialog);

        ImageView head_img = findViewById(R.id.head_img);
        // This lookup and window_bg below both use R.id.window_bg, so cardBg and then windowBg are
        // requested into the same ImageView.
        ImageView card_img = findViewById(R.id.window_bg);
        ImageView rwmImg = findViewById(R.id.rwmImg);
        ImageView courseImg = findViewById(R.id.course_img);
        ImageView window_bg = findViewById(R.id.window_bg);
        ImageLoaderManager.loadCircleImage(getContext(),Constants.WX_HEAD_IMG,head_img);
        ImageLoaderManager.loadImage(getContext(),getCardBg(),card_img);
        ImageLoaderManager.loadImage(getContext(),getWindowBg(),window_bg);
        ImageLoaderManager.loadImage(getContext(),getRwmImg(),rwmImg);
        // Course cover is drawn with a corner radius of 12.
        ImageLoaderManager.loadRoundImage(getContext(),getCourseImg(),courseImg,12);
        TextView share_msg =  findViewById(R.id.share_msg);
        TextView share_msg1 =  findViewById(R.id.share_msg1);
        TextView msgtext = findViewById(R.id.msg);
        TextView courseNametext = findViewById(R.id.course_name);
        TextView couser_hour = findViewById(R.id.course_hour);
        TextView moneytext = findViewById(R.id.money_text);
        TextView wx_nametext = findViewById(R.id.wx_name);
        TextView timetext = findViewById(R.id.time);

        share_msg1.getWidth();
        // Posted so that it runs after the layout pass, when both heights are known. setLines sets
        // share_msg to the number of whole share_msg1 heights that fit in its own height, using
        // integer division: 130 px over 40 px gives 3 lines.
        share_msg.post(new Runnable() {
            @Override
            public void run() {
                Log.e("lines","" + share_msg.getHeight() / share_msg1.getHeight() );
                share_msg.setLines(share_msg.getHeight() / share_msg1.getHeight());
            }
        });
        // Formats the current time, so the card always shows the day it was opened.
        timetext.setText(stampToTIme(System.currentTimeMillis() + ""));
        wx_nametext.setText(Constants.WX_NAME);
        share_msg.setText(getShareMsg());
        msgtext.setText(getNoteShareText());
        moneytext .setText(getNoteShareQrcodeDesc());
        couser_hour.setText(getCourseHour());
        courseNametext.setText(getCourceName());
        RelativeLayout shareLayout = findViewById(R.id.share_buy_layout);
        findViewById(R.id.wx_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBitmap = ShareUtils.getViewBitmap(shareLayout);
                initLayoutData(shareLayout);
                onclickItem.selectOnClickItem(0);
                ShareUtils.shareImageToWechat(shareBitmap);
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(view ->  dismiss());

        findViewById(R.id.wx_q_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBitmap = ShareUtils.getViewBitmap(shareLayout);
                initLayoutData(shareLayout);

                ShareUtils.shareImageToWXCircle(shareBitmap);
                onclickItem.selectOnClickItem(1);
                dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.x = 0;
        params.y = ScreenUtils.getScreenHeight(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);
    }

    /**
     * Turns epoch milliseconds given as a string into "MM月dd日", for example the 5th of March
     * becomes "03月05日". Long.parseLong throws NumberFormatException on a non-numeric string.
     */
    private String stampToTIme(String timestamp){
        // This sets the default zone for the whole process, not just this formatter, and the date
        // is computed in GMT+08.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        //timestamp是long格式的时间，这个方法是将时间戳转换为"MM月dd日"字符串形式日期
        String time_str= format.format(new Date(Long.parseLong(timestamp)));
        return time_str;
    }
    /**
     * Inflates the purchase card: avatar from headImg, background from cardBg, message, course
     * title, two prices, and a QR code that encodes rwmImg.
     */
    private void init() {

        setContentView(R.layout.wx_share_getimg_dialog);


        ImageView head_img = findViewById(R.id.head_img);
        ImageView card_img = findViewById(R.id.head_bg);
        ImageView rwmImg = findViewById(R.id.rwmImg);
        ImageLoaderManager.loadCircleImage(getContext(),getHeadImg(),head_img);
        ImageLoaderManager.loadImage(getContext(),getCardBg(),card_img);

        TextView textView = findViewById(R.id.wx_name);
        TextView msgtext = findViewById(R.id.dialog_msg);
        TextView courseNametext = findViewById(R.id.course_name);

        TextView yumoney = findViewById(R.id.yu_money);
        TextView dmoney = findViewById(R.id.d_money);
        textView.setText(Constants.WX_NAME);
        msgtext.setText(getMsg());
        courseNametext.setText(getCourceName());
        yumoney.setText(getOriginalPrice());
        dmoney.setText(getDiscountPrice());
        // Only d_money, which shows discountPrice, is struck through. setFlags replaces the
        // paint's whole flag set with this single flag.
        dmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线


        Log.e("shareData", getCardBg() + "-" + getRwmImg() + "-" + getCourceName());

        // Same 200 px, UTF-8, level H, margin 1 settings as the invitation card. An empty or null
        // rwmImg makes createQRCodeBitmap return null, and then no code is drawn.
        Bitmap qcode = createQRCodeBitmap(getRwmImg(), 200, 200, "UTF-8", "H", "1", Color.BLACK,
                Color.WHITE);
        Glide.with(getContext()).load(qcode).into(rwmImg);

        RelativeLayout shareLayout = findViewById(R.id.share_buy_layout);
        findViewById(R.id.wx_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the other layouts: capture, re-layout, callback with 0, send to a
                // WeChat friend, dismiss.
                shareBitmap = ShareUtils.getViewBitmap(shareLayout);
                initLayoutData(shareLayout);
                onclickItem.selectOnClickItem(0);
                ShareUtils.shareImageToWechat(shareBitmap);
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(view ->  dismiss());

        findViewById(R.id.wx_q_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Timeline variant: it sends first and calls back with 1 afterwards, the reverse
                // of the friend button.
                shareBitmap = ShareUtils.getViewBitmap(shareLayout);
                initLayoutData(shareLayout);
                ShareUtils.shareImageToWXCircle(shareBitmap);
                onclickItem.selectOnClickItem(1);
                dismiss();
            }
        });



        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.x = 0;
        params.y = ScreenUtils.getScreenHeight(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);

    }

    /**
     * Measures and lays out the card to the full screen width, with height capped at the screen
     * height, then sets imgFlag after a delay of 2500 ms.
     */
    private void initLayoutData(RelativeLayout view) {
        layoutView(view, ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        // new Handler() binds to the calling thread's looper; here that is the UI thread, since it
        // is called from click handlers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imgFlag = true;
            }
        }, 2500);
    }

    public interface OnclickItem {
        void selectOnClickItem(int pos);
    }

    /**
     * Lays out v at its measured size. Width is forced exactly, and height may shrink to fit the
     * content but may not exceed the limit. With width 1080 and height 2340, content that needs
     * 1500 px ends up laid out as 1080 by 1500.
     */
    private void layoutView(View v, int width, int height) {
        // A provisional layout to the full size comes before measuring; the final layout below
        // uses the measured values.
        v.layout(0, 0, width, height);
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * 生成二维码Bitmap
     *
     * @param content                 内容
     * @param widthPix                图片宽度
     * @param heightPix               图片高度
     * @param character_set           字符转码格式 支持ISO-8859-1、UTF-8、Unicode、GBK
     * @param error_correction_level  错误等级 支持可选L、M、Q、H
     * @param margin                  空白边距 可修改
     * @param color_black             黑色色块
     * @param color_white             白色色块
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set, String error_correction_level,
                                            String margin, int color_black, int color_white) {
        /** 1.参数合法性判断 */
        if (TextUtils.isEmpty(content)) {
            // Empty or null content gives no bitmap rather than an exception.
            return null;
        }
        // Only negative sizes are rejected here; zero passes through to the encoder.
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            /** 2.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // Each hint is added only when non-empty, so an empty argument leaves zxing's default
            // for that setting.
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set); // 字符转码格式设置
            }
            if (!TextUtils.isEmpty(error_correction_level)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction_level); // 容错级别设置
            }
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin); // 空白边距设置
            }
            // The matrix marks dark modules as true, at the requested pixel size.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            // Fills the pixels row by row at index y * widthPix + x. For a width of 200, pixel (5,
            // 2) is stored at index 405.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) { // 判断是否为黑块区域，是的话填充相应颜色
                        pixels[y * widthPix + x] = color_black;
                    } else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because the pixel array has no padding between rows.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught here; other runtime exceptions from the encoder
            // propagate.
            e.printStackTrace();
        }
        // Reached only after an encoding failure.
        return null;
    }
    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getQrcodeDesc() {
        return qrcodeDesc;
    }

    /*享课--------------------------------------*/
    public String getCourseHour() {
        return courseHour;
    }

    public String getCourseName() {
        return courseName;
    }

    /*分享邀请--------------------------------------*/

    public ShareCardDialog setMainFlag(boolean  mainFlag) {
        isMainFlag = mainFlag;
        return this;
    }

    public String getInviteId() {
        return inviteId;
    }

    public ShareCardDialog setInviteId(String inviteId) {
        this.inviteId = inviteId;
        return this;
    }

    /**
     * Takes effect only if called before setOnclickLinstener with shareType 3.
     */
    public ShareCardDialog setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
        return this;
    }

    public ShareCardDialog setQrcodeDesc(String qrcodeDesc) {
        this.qrcodeDesc = qrcodeDesc;
        return this;
    }
    /**
     * Read by initNote for its course_hour view.
     */
    public ShareCardDialog setCourseHour(String courseHour) {
        this.courseHour = courseHour;
        return this;
    }

    /**
     * Writes courseName, which the invitation layout reads; setCourceName writes the field that
     * init and initNote read.
     */
    public ShareCardDialog setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }
}
