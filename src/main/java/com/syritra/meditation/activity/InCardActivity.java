/*
 * Shows the daily check-in card after a lesson, then lets the user share it to finish the
 * check-in. initData picks one of three presenter requests: load the card by message id, load card
 * data when study is already marked finished, or report completion first. The presenter's replies
 * come back through getCardData, finishData and getCardShareData, and the share button and confirm
 * dialog lead to intoCard. getCardData inflates one of two layouts by scheme and binds views
 * before anything touches them. Static flags, MusicService.finishStu and the EventBus registration
 * are shared with other classes and are reset or released in onDestroy.
 */
package com.syritra.meditation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.CardBean;
import com.syritra.meditation.entry.CardDataBean;
import com.syritra.meditation.entry.CardsucceedBean;
import com.syritra.meditation.entry.FinishStudyBean;
import com.syritra.meditation.entry.HomeBean;
import com.syritra.meditation.entry.InCardShareBean;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.mvp.presenter.CardPresenterImpl;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.AdvertisingDialog;
import com.syritra.meditation.utils.AnimUtil;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.GlideCacheUtil;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.MusicService;
import com.syritra.meditation.utils.ShareUtils;
import com.syritra.meditation.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * The presenter type parameter is CardPresenterImpl. The instance that is actually used is the
 * cardPresenter field, which initView creates and attaches.
 */
public class InCardActivity extends BaseAtivity<CardPresenterImpl> {
    /**
     * Serves as the event name for lifecycle logs and as the prefix of the share-button event. For
     * channel 2 the button logs "daily_attendance_button_2".
     */
    private String logName="daily_attendance";
    /**
     * Check-in day count from the last card response. getCardMsg shows this value plus one when
     * the success event arrives before the card was marked done, so 6 shows as 7.
     */
    private static int cardDayNum;
    /**
     * Public static flag, true from initData until onDestroy, so other classes can read it.
     */
    public static boolean isInCard;
    /**
     * Holds the "inClick" extra only briefly. initData copies it into isTranscript and then resets
     * it to false.
     */
    public static boolean inCard;
    /**
     * Only reset here, to false in onDestroy.
     */
    public static boolean clockedIn;
    public static String nulltime;
    /**
     * True once today's check-in is done. It comes from the card response or the CardsucceedBean
     * event, and it decides whether back exits directly and whether the day count is bumped.
     */
    private boolean isCard=false;//是否打卡
    /**
     * When true, isShowBackListView hides the back-to-list view instead of showing it.
     */
    private boolean isShowBackView;//是否显示返回
    /**
     * Filled asynchronously by getCardShareData. It can still be null when inCardWay passes it to
     * getShareFQ.
     */
    private Bitmap bitmapIcon;//朋友圈分享图标
    private boolean isGetCardData;//是否加载完成数据
    List<RelativeLayout> list;
    private String shareurl;//URL（朋友圈）
    private String shareTitle;//标题（朋友圈）
    private String studyDay;//学习天数标题（朋友圈）
    /**
     * createTime from the card response. For message-opened cards, intoCard compares its formatted
     * date with the current time.
     */
    private long creatTime;//打卡时间戳
    /**
     * Defaults to "0" and is overwritten by the channel extra in initData. It is parsed to an int
     * only when msgId is non-zero.
     */
    private String channelCodeCJD="0";
    /**
     * Set true 2.5 seconds after the new-style layout is built.
     */
    private boolean imgFlag;//图片控件加载完毕
    private String fromReportCard;
    private boolean isTranscript;//是否是成绩单
    private Bitmap shareBitmap;//分享图片bitmap
    private int adId;
    private TextView cardMsgTitle,cardMsgTitle1;//打卡信息标题
    private TextView cardDayTime,shareDayTime;//打卡时间
    private TextView cardMonthTime,shareMonthTime;//打卡月份
    String courseName="";
    private String clockInText;
    /**
     * 0 means the page was not opened from a message. A non-zero value loads the card by message
     * id, lets back exit without a prompt, and tightens the share rule in intoCard.
     */
    private long msgId;
    /**
     * 2 selects the new layout and image sharing. Any other value selects the old layout and link
     * sharing.
     */
    private int scheme;
    //老样式
    private TextView beakList;
    private ImageView study_icon,cardHeadImg,inCardGif,inStuGif;
    private TextView cardName,cardOpenClaDay,cardStdDay,cardDay,getCardStdFinish;
    private TextView cardStdFinish;
    private RelativeLayout cardLineTwo,frendLayout,yanliLayout;
    private RelativeLayout cardBeck;
    private TextView cardHlep;
    private RelativeLayout todayLayout;
    private ImageView cardStdFinishImg;
    private RelativeLayout loadLayout;
    RelativeLayout toastInCard;
    private RelativeLayout cardHead;
    /**
     * Both card layouts are inflated into this container. ButterKnife binds it in initView.
     */
    @BindView(R.id.card_fu_layout)
    RelativeLayout cardFuLayout;
    CardPresenterImpl cardPresenter;
    /**
     * Comes from the cardData extra. When msgId is non-zero it is replaced by a new bean that
     * carries only the channel id.
     */
    private CardDataBean fnsDataBean;
    private RelativeLayout cardLineTwo1;
    private TextView cardHlep1;
    private ImageView cardHeadImg1;
    private RelativeLayout cardHead1;
    private TextView cardName1;
    private TextView cardOpenClaDay1;
    private TextView cardStdDay1;
    private TextView cardDay1;
    private TextView getCardStdFinish1;
    private RelativeLayout shareLayout;
    private ImageView shareImg;
    private TextView cardShareMsg;
    private TextView cardOldMsg,cardOldMsg1;
    private ImageView shareBg;
    private ImageView cardOldBg;
    private TextView frendMsg;
    private TextView lianXuMsg;
    private TextView yanQiBtn;
    private TextView cardShareBtn;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_in_card;
    }
    @Override
    protected void initData() {
        // Marked before any request, so other classes see the page as open while data loads.
        isInCard=true;
        PlayerActivity.isJumpInCard=false;
        Intent intent = getIntent();
        // The "inClick" extra marks the page as a transcript through isTranscript.
        inCard = intent.getBooleanExtra("inClick",false);
        msgId= intent.getLongExtra(getString(R.string.msgId),0);
        channelCodeCJD = intent.getStringExtra(getString(R.string.channelId));
        if(inCard){
            isTranscript=true;
        }
        fnsDataBean = (CardDataBean) intent.getSerializableExtra(getString(R.string.cardData));
        // Reset so the static value does not carry over to the next time the page opens.
        inCard=false;
        // msgId wins over the finish state. Without a message, finishStu 1 means completion was
        // already reported, so only card data is fetched with "1". Otherwise finishStudy runs
        // first, and finishData later fetches the card with "0".
        if(msgId!=0){
            fnsDataBean=new CardDataBean();
            // A missing or non-numeric channel extra makes Integer.parseInt throw
            // NumberFormatException here.
            fnsDataBean.setChannelId(Integer.parseInt(channelCodeCJD));
            cardPresenter.getCardMsgData(this,msgId);
        }else if(MusicService.finishStu==1){//已经是完成学习状态
            cardPresenter.getCardData(this,loadLayout,"1",fnsDataBean);
        }else {
            //完成学习
            cardPresenter.finishStudy(this,loadLayout,fnsDataBean);
        }
        inputLALogMsg(this,logName,"onCreate", getClass().getSimpleName(),"",null);

    }


    /**
     * Logs an ad impression with adId and shows the banner dialog. Only position 1 is acted on:
     * jumpType 2 opens the URL, 1 does nothing, and 3 opens either the purchase page or the
     * invitation screen. Any other position or jump type is ignored.
     */
    public void abvertisementJumpInfo(Activity activity, final HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean jumpInfoJsonBean, final int jumpType, String bannerUrl) {

        inputLALogMsg(this,"ad_clockin_show", getString(R.string.ad), getClass().getSimpleName(), ""+adId,null);
        // A final copy is kept so the anonymous click listener can start activities from the
        // passed-in activity.
        final Activity activitys = activity;
        new AdvertisingDialog(activity, bannerUrl).setOnclickLinstener(new AdvertisingDialog.OnclickItem() {
            @Override
            public void selectOnClickItem(int position) {


                switch (position) {
                    case 1:
                        switch (jumpType) {
                            case 2:
                                //h5
                                Intent intent = new Intent();
                                // The jump URL becomes the intent data, and no component is named,
                                // so the system resolves the handler.
                                intent.setData(Uri.parse(jumpInfoJsonBean.getUrl()));
                                activitys.startActivity(intent);
                                break;
                            case 1:
                                //原生二维码
                                break;
                            case 3:
                                // Page 1 opens the purchase page with source 5 and logs the ad
                                // click. Any other page opens the invitation screen with the
                                // invite extra.
                                if(jumpInfoJsonBean.getPage()==1){
                                    alertShowBug(jumpInfoJsonBean.getPageKey(),5,false);
                                    inputLALogMsg(InCardActivity.this,"ad_clockin_click", InCardActivity.this.getString(R.string.ad), InCardActivity.this.getClass().getSimpleName(), ""+adId,null);
                                }else{
                                    // The instance is created only to obtain its class for the
                                    // explicit intent.
                                    InvitationActivity invitationActivity=new InvitationActivity();
                                    Intent intent1=new Intent(InCardActivity.this, invitationActivity.getClass());
                                    intent1.putExtra(getString(R.string.invite),getString(R.string.invite));
                                    startActivity(intent1);
                                }
                                break;
                        }

                        break;

                }

            }
        }).show();


    }

    /**
     * Opens the purchase page with an ext JSON built from res. res 5 gives {"source":5}, and res 0
     * leaves the map empty, giving {}. isshowClose picks "expiry-mall" over "mall". The callback
     * then dispatches on the code string s.
     */
    public void alertShowBug(String pageKey,int res,boolean isshowClose) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();//参数map

        if(res!=0){
            parameters.put("source",res);
        }
        Gson gson=new Gson();
        // Gson serialises the map with its runtime class, so Object values such as the int source
        // are written as JSON numbers.
        String ext=gson.toJson(parameters, parameters.getClass());//ext是json字符串
        KkbPay.createPaymentWithPurchasePage(this,pageKey, isshowClose?"expiry-mall":"mall", Constants.APP_TOKEN, ext, new BusinessCallback() {
            @Override
            public void call(String s, String jsonResult, CompleteCallback callback) {
                Log.e("h5Callbeck","stute"+jsonResult);
                Log.e("h5Callbeck","S"+s);
                // The whole result is parsed once, and channelCode is read before the branch so
                // every code can use it for event names.
                PayBean payBean=new Gson().fromJson(jsonResult,PayBean.class);
                int channelCode=payBean.getChannelCode();
                // For QXMXPAY, status 1 is success and 2 is failure. A successful physical item
                // (isShowAddress 1) is broadcast as type 3, other successes as type 1, and
                // failures as type 2.
                if (s.equals("QXMXPAY")){//回调码
                    String payUrl=payBean.getUrl();//回调链接
                    int isPay=payBean.getStatus();//支付回调状态 2 失败 1 成功
                    int isShowAddress=payBean.getIsShowAddress();//是否实物
                    String physicalName=payBean.getPhysicalName();
                    if (isPay==1){
                        if (isShowAddress==1){
                            sendBroadcastPay(payBean, 3);
                        }else {
                            sendBroadcastPay(payBean, 1);
                        }
                        Log.e("购买成功",isPay+"");
                        // Channel 1 maps to the page100 events and channel 2 to the page365
                        // events. Any other channel records no event.
                        if (channelCode==1){
                            isClass(channelCode,"purchase_page100_payment_sueccessful","");
                        }else if (channelCode==2){
                            isClass(channelCode,"purchase_page365_payment_sueccessful","");
                        }

                    }else if (isPay==2){
                        sendBroadcastPay(payBean,2);
                        Log.e("购买失败",isPay+"");
                        if (channelCode==1){
                            isClass(channelCode,"purchase_page100_payment_failure","");
                        }else if (channelCode==2){
                            isClass(channelCode,"purchase_page365_payment_failure","");
                        }
                    }
                }else if (s.equals("QXMXLISTEN")){
                    // The trial event is logged with the page100 name whatever the channel is.
                    isClass(channelCode,"purchase_page100_trial lesson","");
                    // Searches the raw JSON text, so the player opens only when the "listenId" key
                    // appears in the reply. The id is then read from the parsed bean.
                    if (jsonResult.indexOf("listenId")!=-1){//判断是否含有listenId
                        int listenId=payBean.getListenId();
                        Log.e("listenId",listenId+"");
                        Intent intent=new Intent(InCardActivity.this,PlayerActivity.class);
                        // The listen id goes under the "playurl" key, with isShiTong true.
                        intent.putExtra("playurl",listenId);
                        intent.putExtra("channelId",channelCode);
                        intent.putExtra("isShiTong",true);
                        startActivity(intent);
                    }

                }else if (s.equals("QXMXBUY")){
                    if (channelCode==1){
                        isClass(channelCode,"purchase_page100_buy","");
                    }else if(channelCode==2){
                        isClass(channelCode,"purchase_page365_buy","");
                    }
                }else if (s.equals("QXMXPAYEVENT")){
                    Log.e("pay","btn");
                    if (channelCode==1){
                        Log.e("pay","btn1");
                        isClass(channelCode,"purchase_page100_pay","");
                    }else if(channelCode==2){
                        Log.e("pay","btn2");
                        isClass(channelCode,"purchase_page365_pay","");
                    }
                }
            }
        },new PayH5Activity().getClass());
    }

    /**
     * Broadcasts the purchase outcome under the action "h5isPay". setPackage limits delivery to
     * receivers in this app. Type 2 adds buyFailed, type 3 adds address, course and exchange
     * fields, and every type carries isPay, channelName, payUrl and channelCode.
     */
    private void sendBroadcastPay(PayBean payBean,int isPay){
        Intent intent=new Intent();
        intent.setAction("h5isPay");
        intent.setPackage(getPackageName());
        intent.putExtra("isPay",isPay);
        intent.putExtra("channelName",payBean.getPhysicalName());
        if (isPay==2){
            intent.putExtra("payUrl",payBean.getUrl());
            intent.putExtra("buyFailed",2);
        }else if (isPay==3){
            intent.putExtra("addressId",payBean.getAddressId());
            intent.putExtra("addressType",payBean.getAddressType());
            intent.putExtra("courseType",payBean.getCourseType());
            intent.putExtra("exchangeCode",payBean.getExchangeCode());
        }else {
            intent.putExtra("payUrl",payBean.getUrl());
        }
        // Written for every type, so receivers can always read payUrl, including type 3, which has
        // no branch of its own for it.
        intent.putExtra("payUrl",payBean.getUrl());
        intent.putExtra("channelCode",payBean.getChannelCode());
        sendBroadcast(intent);
    }

    /**判断百日打卡还是365打卡，并且记录对应的埋点
     * @param channelCode
     * @param event
     * @param msg
     */
    public void isClass(int channelCode,String event,String msg){
            if (channelCode==1){
                inputLALogMsg(this,event,msg, getClass().getSimpleName(), "",null);
            }else if (channelCode==2){
                inputLALogMsg(this,event,msg, getClass().getSimpleName(), "",null);
            }

    }


    @Override
    protected void initView() {
        // Must run before the layout step can use cardFuLayout, because ButterKnife binds it here.
        ButterKnife.bind(this);
        // Registers the page for the CardsucceedBean event handled by getCardMsg. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        shows();
        // initData calls cardPresenter directly, so this creation has to happen before initData
        // runs.
        cardPresenter=new CardPresenterImpl();
        cardPresenter.attachView(this);


    }
    @Override
    public void onBackPressed() {
        // Exits at once when already checked in or opened from a message. Otherwise a type 1
        // dialog asks for confirmation: the left button (which 1) exits, and the right button
        // (which 2) starts the share check.
        if(isCard||msgId!=0){
          finish();
        }else {
            showDialogTwo("", "经过我们的数据验证，将学习进度通过朋友圈展示给好友，学习完成度和效果都会大幅度提升。确定要放弃打卡吗？", "仍要放弃", "去打卡", false, 1);
        }
    }

    /**
     * Same rule as onBackPressed, used by the back view in the layout.
     */
    private void IsBeck(){
        if(isCard||msgId!=0){
            finish();
        }else {
            showDialogTwo("", "经过我们的数据验证，将学习进度通过朋友圈展示给好友，学习完成度和效果都会大幅度提升。确定要放弃打卡吗？", "仍要放弃", "去打卡", false, 1);
        }
    }

    /**
     * Renders the card from the presenter's reply. Layout inflation and view binding come first,
     * because every later step writes to fields bound there.
     */
    public void getCardData(CardBean cardBean){
        // A reply that arrives after the page closed is dropped: Glide refuses a closed page.
        if (isDestroyed()) return;
        // Code 1 is success. Any other code only shows the server message in a toast.
        if(cardBean.getCode()==1){
            Log.e("cardData",cardBean.getData().toString());
            if(cardBean.getData().getAdvertisement()!=null){
                adId=cardBean.getData().getAdvertisement().getId();
                // The jump type is stored on MainFragment's static field as well. Types 1 to 3 all
                // open the same ad dialog, and other types show nothing.
                MainFragment.jumpType = cardBean.getData().getAdvertisement().getJumpType();
                switch (cardBean.getData().getAdvertisement().getJumpType()) {
                    case 1:
                        //二维码
                        abvertisementJumpInfo(this, cardBean.getData().getAdvertisement().getJumpInfoJson(), cardBean.getData().getAdvertisement().getJumpType(), cardBean.getData().getAdvertisement().getBannerUrl());

                        break;
                    case 2:
                        //网页
                        abvertisementJumpInfo(this, cardBean.getData().getAdvertisement().getJumpInfoJson(), cardBean.getData().getAdvertisement().getJumpType(), cardBean.getData().getAdvertisement().getBannerUrl());

                        break;
                    case 3:
                        //拼团课程
                        abvertisementJumpInfo(this, cardBean.getData().getAdvertisement().getJumpInfoJson(), cardBean.getData().getAdvertisement().getJumpType(), cardBean.getData().getAdvertisement().getBannerUrl());
                        break;
                }

            }
            creatTime = cardBean.getData().getCreateTime();
            scheme=cardBean.getData().getScheme();
            // The layout step fills the shared view fields through addLayoutId. Before it runs,
            // fields such as study_icon and loadLayout are still null.
            if(scheme==2){
                addNewView(cardBean.getData());
            }else
                {
                    addOldView(cardBean.getData());
            }

            Glide.with(this).load(getDrawable(R.drawable.wanchneg)).into(study_icon);
            // The icon and the first GIF are shown now and replayed after 500 ms below.
            loadOneTimeGif(this,R.drawable.course_report_done,inStuGif);

            // Needs yanQiBtn, cardShareBtn, cardHlep and cardBeck, which the layout step just
            // bound.
            cardListener();
            // Glide applies the rounded corners (radius 30), then the fixed 300x300 size, then a
            // circle crop for the avatar.
            RequestOptions requestOptions =
                    RequestOptions.bitmapTransform(new RoundedCorners(30)).
                            override(300, 300).//图片显示的宽高，
                            circleCrop();//圆形
            Glide.with(this).load(Constants.WX_HEAD_IMG).apply(requestOptions).into(cardHeadImg);
            cardName.setText("Hi, " + Constants.WX_NAME);


            // The three rows are animated as one group by AnimUtil.
            list = new ArrayList<>();
            list.add(todayLayout);
            list.add(cardLineTwo);
            list.add(frendLayout);
            AnimUtil.showAnimationCrad(list);
            //清除缓存
            GlideCacheUtil.getInstance().clearImageAllCache(this);
            // The check-in text replaces frendMsg only when it is non-null and non-empty.
            // Otherwise the layout's text stays.
            if(cardBean.getData().getClockInText()!=null&&!cardBean.getData().getClockInText().equals("")){
                frendMsg.setText(cardBean.getData().getClockInText());
            }
            // The reply arrives in getCardShareData, which builds the share title and link used by
            // old-style sharing.
            cardPresenter.getCardShareData(fnsDataBean.getChannelId());
            getCardStdFinish.setText(cardBean.getData().getCourseName());
            loadLayout.setVisibility(View.GONE);
            //判断是否打卡

            if(cardBean.getData().isClockedIn()){
                isShowBackListView();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Glide refuses a page that was closed in the meantime.
                        if (isDestroyed()) return;
                        loadOneTimeGif(InCardActivity.this,R.drawable.course_report_done2,inCardGif);
                    }
                }, 1300);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) return;
                    Glide.with(InCardActivity.this).load(getDrawable(R.drawable.wanchneg)).into(study_icon);
                    loadOneTimeGif(InCardActivity.this,R.drawable.course_report_done,inStuGif);
                }
            }, 500);
            cardOpenClaDay.setText(cardBean.getData().getCourseBeginDays() + "");
            cardStdDay.setText(cardBean.getData().getFinishCourseDays() + "");
            studyDay = cardBean.getData().getFinishCourseDays() + "";
            long timeqweqw=msgId;
            cardDayNum = cardBean.getData().getClockInDays();
            // The (int) cast drops any fractional part, so an execution number of 87.9 shows as
            // 87%.
            cardStdFinish.setText("你的行动力超过" +
                    +(int) (cardBean.getData().getExecutionNum()) + "%的学员");
            cardDay.setText(cardDayNum + "");
            // cardDay1 exists only in the new layout, so it stays null for the old one.
            if(cardDay1!=null)
                cardDay1.setText(cardDayNum + "");


            // Set after rendering, so onBackPressed and getCardMsg see the server's check-in
            // state.
            isCard = cardBean.getData().isClockedIn();

            if (cardBean.getData().isClockedIn()) {
                cardStdFinishImg.setImageResource(R.drawable.wanchneg);

            }

        }else {
            Toast.makeText(this,cardBean.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Wires the buttons of whichever layout was inflated. The share button captures shareLayout as
     * a bitmap first, so inCardWay has an image ready, then logs the channel event and asks the
     * presenter to check study status.
     */
    private void cardListener() {
        yanQiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yanliLayout.setVisibility(View.GONE);
                // Type 1 dialog, whose button opens the study calendar.
                showDialogWindow(getString(R.string.on_card_succeeful), getString(R.string.succeeful_msg), getString(R.string.goto_calendar), true, 1);

            }
        });
        cardShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBitmap  = ShareUtils.getViewBitmap(shareLayout);
                inputLALogMsg(InCardActivity.this, logName+"_button_"+fnsDataBean.getChannelId(),"", InCardActivity.this.getClass().getSimpleName(), ""+fnsDataBean.getChannelId(),null);
                cardPresenter.getIsStd(InCardActivity.this,fnsDataBean);
            }
        });
        cardHlep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 dialog, whose button only closes it.
                showDialogWindow("", getString(R.string.on_card_msg), getString(R.string.i_know), false, 2);
            }
        });
        cardBeck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsBeck();
            }
        });

    }

    /**
     * Inflates the old-style card without attaching it right away, then adds it to the container.
     * The back-to-list view returns result code 1 with a "beak" extra and closes the page.
     */
    private void addOldView(CardBean.DataBean data) {
        View view = getLayoutInflater().inflate(R.layout.activity_in_card_old, cardFuLayout, false);
        cardFuLayout.addView(view);
        beakList=view.findViewById(R.id.beak_plays_ye);
        beakList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("beak","ddd");
                setResult(1,intent);
                finish();
            }
        });
        // Shared fields are bound after the old-only back view, from the same inflated view.
        addLayoutId(view);
    }

    /**
     * Binds the views both layouts share. Any id absent from the inflated layout leaves its field
     * null, which is why later code null-checks views such as toastInCard.
     */
    private void addLayoutId(View view) {
        toastInCard=view.findViewById(R.id.toast_in_card);
        cardBeck = (RelativeLayout) view.findViewById(R.id.card_beck);
        cardHlep = (TextView) view.findViewById(R.id.card_hlep);
        cardHeadImg = view.findViewById(R.id.card_head_img);
        cardHead = (RelativeLayout) view.findViewById(R.id.card_head);
        cardName = (TextView) view.findViewById(R.id.card_name);
        cardOpenClaDay = (TextView) view.findViewById(R.id.card_open_cla_day);
        cardStdDay = (TextView) view.findViewById(R.id.card_std_day);
        cardDay = (TextView) view.findViewById(R.id.card_day);
        cardStdFinish = (TextView) view.findViewById(R.id.card_std_finish);
        cardStdFinishImg = (ImageView) view.findViewById(R.id.card_std_finish_img);
        cardShareBtn = (TextView) view.findViewById(R.id.card_share_btn);
        getCardStdFinish = (TextView) view.findViewById(R.id.finish_stu);
        study_icon = (ImageView) view.findViewById(R.id.study_icon);
        cardLineTwo = (RelativeLayout) view.findViewById(R.id.card_line_two);
        todayLayout = (RelativeLayout) view.findViewById(R.id.today_layout);
        frendLayout = (RelativeLayout) view.findViewById(R.id.frend_layout);
        cardLineTwo = (RelativeLayout) view.findViewById(R.id.card_line_two);
        inStuGif = (ImageView) view.findViewById(R.id.in_stu_finish_gif);
        inCardGif = (ImageView) view.findViewById(R.id.in_card_gif);
        yanliLayout = (RelativeLayout) view.findViewById(R.id.yanli_layout);
        lianXuMsg = (TextView) view.findViewById(R.id.lian_xi_msg);
        yanQiBtn = (TextView) view.findViewById(R.id.yanqi_btn);
        loadLayout = (RelativeLayout) view.findViewById(R.id.load_layout);
        frendMsg = (TextView) view.findViewById(R.id.frend_msg);

    }

    /**
     * Builds the new-style card. It binds the shared views first, then the fields found only here
     * (share layout, QR code, dates, sentence), then lays out the share layout so it can be
     * captured as an image.
     */
    private void addNewView(CardBean.DataBean data) {
        View view = getLayoutInflater().inflate(R.layout.activity_in_card_new, cardFuLayout, false);
        cardFuLayout.addView(view);
        addLayoutId(view);
        cardHlep1 = (TextView) view.findViewById(R.id.card_hlep1);
        cardHeadImg1 = view.findViewById(R.id.card_head_img1);
        cardHead1 = (RelativeLayout) view.findViewById(R.id.card_head1);
        cardName1 = (TextView) view.findViewById(R.id.card_name1);
        cardOpenClaDay1 = (TextView) view.findViewById(R.id.card_open_cla_day1);
        cardStdDay1 = (TextView) view.findViewById(R.id.card_std_day1);
        cardDay1 = (TextView) view.findViewById(R.id.card_day1);
        getCardStdFinish1 = (TextView) view.findViewById(R.id.finish_stu1);
        cardLineTwo1 = (RelativeLayout) view.findViewById(R.id.card_line_two1);
        shareLayout = (RelativeLayout) view.findViewById(R.id.share_layout);
        shareImg = (ImageView) view.findViewById(R.id.share_img);
        cardShareMsg = (TextView) view.findViewById(R.id.card_share_msg);
        cardOldMsg = (TextView) view.findViewById(R.id.card_old_msg);
        cardOldMsg1 = (TextView) view.findViewById(R.id.card_old_msg1);
        shareBg = (ImageView) view.findViewById(R.id.share_bg);
        cardOldBg = (ImageView) view.findViewById(R.id.card_old_bg);
        cardMsgTitle = (TextView) view.findViewById(R.id.card_msg_title);
        cardMsgTitle1 = (TextView) view.findViewById(R.id.card_msg_title1);
        cardDayTime = (TextView) view.findViewById(R.id.card_day_time);
        cardMonthTime = (TextView) view.findViewById(R.id.card_month_time);
        shareDayTime = (TextView) view.findViewById(R.id.card_day_time1);
        shareMonthTime = (TextView) view.findViewById(R.id.card_month_time1);
        // getDay() is parsed with Long.valueOf, so a non-numeric day throws NumberFormatException.
        // The month result goes to cardDayTime and shareDayTime, and the day result to
        // cardMonthTime and shareMonthTime.
        cardDayTime.setText(MainFragment.getMonth(Long.valueOf(data.getDay()))+"月");
        shareDayTime.setText(MainFragment.getMonth(Long.valueOf(data.getDay()))+"月");
        cardMonthTime.setText(MainFragment.getMainDay(Long.valueOf(data.getDay()))+"日");
        shareMonthTime.setText(MainFragment.getMainDay(Long.valueOf(data.getDay()))+"日");

        // The QR code goes only into the share layout. The same picture fills both the share
        // background and the visible card background.
        Glide.with(this).load(data.getQrCode()).into(shareImg);
        Glide.with(this).load(data.getPic()).into(shareBg);
        Glide.with(this).load(data.getPic()).into(cardOldBg);
        ImageLoaderManager.loadCircleImage(this,Constants.WX_HEAD_IMG,cardHeadImg1);
        cardName1.setText("Hi, " + Constants.WX_NAME);
        cardShareMsg.setText(data.getSentence());
        cardOldMsg.setText(data.getSentence());
        cardOldMsg.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        cardMsgTitle.setText(data.getDescribe());
        cardMsgTitle1.setText(data.getDescribe());
        cardOpenClaDay1.setText(data.getCourseBeginDays() + "");
        cardStdDay1.setText(data.getFinishCourseDays() + "");
        //设备宽度数据
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height= dm.heightPixels;
        // Lays out the share layout at screen width, so the bitmap captured later has a size.
        layoutView(shareLayout,width,height);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                imgFlag=true;
            }
        }, 2500);
    }

    /**
     * Gives a view a size and position of its own. Width is forced exactly to the screen width,
     * height may grow up to the screen height, and a second layout call uses the measured size. On
     * a 1080x2340 screen the view is 1080 wide and at most 2340 tall.
     */
    private void layoutView(final View v, final int width, final int height) {

            v.layout(0, 0, width, height);
            v.measure(View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec
                    .makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());


    }
    //新的打卡功能
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardMsg(CardsucceedBean succeedBean){
        // Runs on the main thread because of ThreadMode.MAIN, so views can be touched directly.
        isShowBackListView();
        // If the card was already checked in, only the success dialog shows. Otherwise the
        // extension layout is hidden, the completion GIF plays and the finish icon is set.
        if(isCard){
            showDialogWindow(getString(R.string.on_card_succeeful),"坚持学习会让你变得更优秀，期待每一天更好的你！", "查看打卡状态", true, 1);
        }else {
            yanliLayout.setVisibility(View.GONE);
            showDialogWindow(getString(R.string.on_card_succeeful),"坚持学习会让你变得更优秀，期待每一天更好的你！", "查看打卡状态", true, 1);
            loadOneTimeGif(this,R.drawable.course_report_done2, inCardGif);
            cardStdFinishImg.setImageResource(R.drawable.wanchneg);
        }
        // The shown day count is bumped only on the first success. Setting isCard true below makes
        // a repeated event leave it unchanged, so 6 becomes 7 once.
        if(!isCard){
            cardDay.setText((cardDayNum + 1)+"");
            if(cardDay1!=null)
                cardDay1.setText((cardDayNum + 1)+"");
        }
        isCard=true;
        cardStdFinishImg.setImageResource(R.drawable.wanchneg);
    }
    /**
     * beakList exists only in the old layout, so nothing happens for the new one. With
     * isShowBackView false, the back view becomes visible unless the page was opened from a
     * message.
     */
    private void isShowBackListView(){
        if(beakList!=null){
            if(isShowBackView){
                beakList.setVisibility(View.GONE);
            }else {
                if(msgId!=0){

                }else {
                    beakList.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //新的打卡功能弹窗
    public void showDialogWindow(String title1,String msg ,String btn ,boolean isFinish,int type) {
        new CustomeDialog.Builder(this)
                .setCancelable(isFinish)
                .setConfirmText(btn)
                .setMessage(msg)
                .setTitle(title1)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog,
                                              int which) throws JSONException {
                        switch (type) {
                            case 1:
                                if (fnsDataBean.isInterest()){
                                    Intent intent=new Intent(InCardActivity.this,StudyCalendarActivity.class);
                                    intent.putExtra("isIneresnt",true);
                                    intent.putExtra("channelCode",fnsDataBean.getChannelId());
                                    startActivity(intent);
                                }else {
                                    // Non-interest courses go through the startActivity overload
                                    // that takes an activity instance.
                                    startActivity(new StudyCalendarActivity());
                                }


                                break;
                            case 2:
                                break;

                        }
                    }
                }).show();
    }
    /**
     * Two-button dialog in which which 1 is the left button and 2 is the right one. Type 1 exits
     * or starts the share check. Types 2 and 5 exit or rerun initData, so a failed completion
     * report (type 5 from finishData) is retried with the same extras.
     */
    public void showDialogTwo(String title1,String msg,String leTxt ,String riTxt ,boolean isFinish,int type){
            new CustomeDialog.Builder(this)
                    .setRightText(riTxt)
                    .setLeftText(leTxt)
                    .setMessage(msg)
                    .setTitle(title1)
                    .setCancelable(isFinish)
                    .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                            switch (type){
                                case 1:
                                    if(which==1){
                                        finish();
                                    }else if(which==2){

                                            // The share image is captured before asking the
                                            // presenter, the same order the share button uses.
                                            shareBitmap = ShareUtils.getViewBitmap(shareLayout);
                                          cardPresenter.getIsStd(InCardActivity.this,fnsDataBean);

                                    }
                                    break;
                                case 5:
                                case 2:
                                    if (which == 1) {
                                        finish();
                                    }else if (which == 2) {
                                        initData();
                                    }
                                    break;

                            }

                        }
                    }).show();
    }

    /**
     * Ignores replies that come after the page is closed. Without data, shareTitle and shareurl
     * stay as they were.
     */
    public void getCardShareData(InCardShareBean shareBean){
        if (isDestroyed()) return;

        if(shareBean.getData()!=null){
            if(shareBean.getData().getMomentsShareIcon()!=null){
                    // The icon loads asynchronously into bitmapIcon. A share started before it
                    // arrives sends no icon.
                    ImageLoaderManager.getBotmap(this, shareBean.getData().getMomentsShareIcon(), new ImageLoaderManager.ContralCallBack() {
                        @Override
                        public void onGetMisicImage(Bitmap bitmap) {
                            bitmapIcon=bitmap;
                        }
                    });

            }
            shareTitle=shareBean.getData().getMomentsShareTitleNew();
            // Placeholders are filled in order. "${nickName} studied ${studyDays} days" with
            // nickname Sam and studyDay "12" becomes "Sam studied 12 days".
            shareTitle=shareTitle.replace("${nickName}", Constants.WX_NAME);
            shareTitle=shareTitle.replace("${studyDays}", ""+studyDay);
            shareurl=shareBean.getData().getMomentsShareUrl();
        }

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(this, logName,"onRestart", getClass().getSimpleName(),"",null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(this, logName,"onPause", getClass().getSimpleName(),"",null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so a closed page gets no more CardsucceedBean
        // events.
        EventBus.getDefault().unregister(this);
        isInCard=false;
        clockedIn=false;
        // Resetting to 0 makes the next open report study completion again through finishStudy
        // instead of only loading the card.
        MusicService.finishStu=0;
        inputLALogMsg(this, logName,"onDestroy", getClass().getSimpleName(),"",null);

    }

    /**
     * Shows a GIF drawable set to play exactly once. Any non-GIF resource Glide returns is not set
     * on the target, so the view keeps its previous image.
     */
    public void loadOneTimeGif(Context context, Object url, final ImageView target) {
        Log.e("loadOneTimeGif","loadOneTimeGif");
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable d = (GifDrawable) resource;
                            d.setLoopCount(1);
                            target.setImageDrawable(resource);
                            d.start();
                        }
                    }
                });
    }
    //完成学习
    public void finishData(FinishStudyBean finishStudyBean){
        if(finishStudyBean.getCode()==1){
            if(Constants.is365){
                EventBus.getDefault().post(new Std_Num_Frag(1));
            }else {
                EventBus.getDefault().post(new Std_Num(1));
            }
            cardPresenter.getCardData(this,loadLayout,"0",fnsDataBean);
        }else {
          showDialogTwo("提示", "哎呀，你的网络好像出错了，检查一下网络，点击重试看看。", "取消", "重试", true, 5);
        }
        Constants.studyflag=true;
    }

    /**
     * Decides whether sharing may proceed. Without a message id, isEnd alone decides. For
     * message-opened cards, the card's createTime and the current time must also give the same
     * string from stampToDate. Any refusal briefly shows the not-allowed banner.
     */
    public void intoCard(boolean isEnd,String tapesId) {
         if(msgId==0){
            if (isEnd) {
                inCardWay();
            }else {
                showNOInCard();
            }
        }else {
           if (isEnd) {
               Log.e("inCardTime",WXEntryActivity.stampToDate(creatTime+"")+"--"+WXEntryActivity.stampToDate(""+System.currentTimeMillis()));
               // Both timestamps are turned into strings by the same formatter and compared as
               // text.
               if(WXEntryActivity.stampToDate(creatTime+"").equals(WXEntryActivity.stampToDate(""+System.currentTimeMillis()))){
                   inCardWay();
               }else {
                   showNOInCard();
               }

           }else {
               showNOInCard();
           }
        }
    }

    /**
     * Old-style cards share a link with the icon, URL and title from getCardShareData. New-style
     * cards share the captured bitmap, and if no capture exists yet a toast asks the user to wait.
     */
    private void inCardWay() {
        if(scheme!=2) {
            cardPresenter.getShareFQ(bitmapIcon, shareurl, shareTitle, "");
        }else {
            if (shareBitmap!=null){
                ShareUtils.shareImageToWXCircle(shareBitmap);
            }else {
                Toast.makeText(this,"生成分享图片中，请稍等～",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Shows the banner for one second. In a layout without toastInCard, nothing happens.
     */
    private void showNOInCard() {
        if(toastInCard!=null){
            toastInCard.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toastInCard.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }
}
