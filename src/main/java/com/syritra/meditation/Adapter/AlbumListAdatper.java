/*
 * Binds album cards on a list page and decides what a tap does. A single-lesson album goes
 * straight to the player: in test mode the tap shows a purchase dialog instead, and otherwise
 * loadData fetches the album's lessons and starts PlayerActivity with the first one. Albums with
 * more lessons open ClsTimeActivity. Each card also shows the lesson count, a study count
 * shortened to k or w units, and a VIP badge when the user lacks access. loadData keeps its
 * results in instance fields, so each response overwrites those left by the previous one.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.ClsTimeActivity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.entry.PagerListBean;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.PayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdatper extends BaseQuickAdapter<PagerListBean.DataBean.EditionsBean,BaseViewHolder> {
    private boolean isTest;
    private String  pagerKey;
    /**
     * Filled by loadData from each response and passed to the player; they hold the last album
     * opened.
     */
    private String playTitle,notTitle,playPic,notPic;
    /**
     * Holds the first lesson's numeric id, which is passed to the player under "playurl" and as
     * the music URL.
     */
    private int playUrl;
    private Activity activity;
    public AlbumListAdatper(Activity activity,boolean isTest, String pagerKey, int layoutResId, List<PagerListBean.DataBean.EditionsBean> data) {
        super(layoutResId, data);
        this.isTest=isTest;
        this.pagerKey=pagerKey;
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PagerListBean.DataBean.EditionsBean item) {
        helper.setText(R.id.item_title,item.getName());
        helper.setText(R.id.item_msg,item.getIntroduction());
        ImageView itemVip = helper.getView(R.id.item_vip);
        ImageView huiPlay = helper.getView(R.id.hui_play);
        RelativeLayout goClsTimeReturn = helper.getView(R.id.reduced_item_click);
        TextView stdPop = helper.getView(R.id.item_std_pop);
        Log.e("itemline",""+helper.getAdapterPosition());
        // Only the row at adapter position 1 hides its divider; both branches set visibility
        // because holders here can be reused.
        if (helper.getAdapterPosition()==1){
            helper.getView(R.id.line_item).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.line_item).setVisibility(View.VISIBLE);
        }
        goClsTimeReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An album with exactly one lesson skips the lesson list: test mode shows
                // PayUtils' buy dialog, and otherwise the lesson is fetched and played at once.
                if (item.getSubEditionNum()==1){
                    if (isTest){
                        PayUtils payUtils = PayUtils.getDefault();
                        payUtils.showBuyDiaLog(activity,pagerKey,false);
                    }else {
                        loadData(item.getId(),item);
                        // This event is logged in addition to the scene_click_album event below,
                        // so a non-test single-lesson tap sends two events.
                        ALILogUtlis.getInstance().log(getContext(), "course_page365_lesson","",getClass().getName(),"",null);
                    }

                }else {
                    // Multi-lesson albums open the lesson list, which also gets the album's player
                    // background.
                    Intent intent = new Intent(getContext(), ClsTimeActivity.class);
                    intent.putExtra(getContext().getString(R.string.isTest),isTest);
                    intent.putExtra(getContext().getString(R.string.pagerKey),pagerKey);
                    intent.putExtra("albumId_cls",item.getId());
                    intent.putExtra("albumId_cls_img",item.getPicOther());
                    intent.putExtra("album_beckground",item.getPicPlayBackground());
                    getContext().startActivity(intent);
                }
                if (!isTest) {
                    ALILogUtlis.getInstance().log(getContext(), "scene_click_album", getContext().getString(R.string.abTest), item.getId() + "", item.getName(), null);
                }
            }
        });
        Glide.with(getContext()).load(item.getPicOther()).into((ImageView)helper.getView(R.id.item_card_img));
        // The lesson count is shown as, for example, 12课时.
        helper.setText(R.id.item_cls_time,item.getSubEditionNum()+"课时");
        Log.e("getSubEditionNum",""+item.getStudyNum());
        // The play icon and the listen count start hidden; a count of 0 sets no text.
        huiPlay.setVisibility(View.GONE);
        stdPop.setVisibility(View.GONE);
        if (item.getStudyNum()!=0){
            // Counts from 1 to 999 are shown as plain numbers, for example 收听量250.
            if (item.getStudyNum()<1000&&item.getStudyNum()>0){
                helper.setText(R.id.item_std_pop,"收听量"+item.getStudyNum());
            }else if (item.getStudyNum()<=9999&&item.getStudyNum()>=1000){
                // digit shown after the decimal point, counted from the right
                String substring = Long.toString(item.getStudyNum());
                char w='\0';
                int isFlag=0;
                // The loop stops before index 0, and isFlag reaches 3 at index length−3, which for
                // a four-digit count is its hundreds digit.
                for (int i = substring.length()-1; i>0; i--) {
                    isFlag++;
                    if (isFlag==3){
                        w= substring.charAt(i);
                    }
                }
                // For 2345, the loop picks '3' and 2345/1000 is 2, so the text reads 收听量2.3k; the
                // lower digits are dropped, not rounded.
                helper.setText(R.id.item_std_pop,"收听量"+item.getStudyNum()/1000+"."+w+"k");
                huiPlay.setVisibility(View.VISIBLE);
                stdPop.setVisibility(View.VISIBLE);
            }else {
                String substring = Long.toString(item.getStudyNum());
                char w='\0';
                int isFlag=0;
                // Here isFlag reaches 4 at index length−4, which is the thousands digit.
                for (int i = substring.length()-1; i>0; i--) {
                    isFlag++;
                    if (isFlag==4){
                        w= substring.charAt(i);
                    }
                }
                huiPlay.setVisibility(View.VISIBLE);
                stdPop.setVisibility(View.VISIBLE);
                // For 123456, the loop picks '3' and 123456/10000 is 12, giving 收听量12.3w; for
                // 10000 it gives 1.0w.
                helper.setText(R.id.item_std_pop,"收听量"+item.getStudyNum()/10000+"."+w+"w");
            }

        }

        // Albums the user is not authorised for show the VIP badge.
        if (!item.isAuth()){
            itemVip.setVisibility(View.VISIBLE);
        }else {
            itemVip.setVisibility(View.GONE);
        }

    }
    /**
     * Requests the album's lesson data on an IO thread and handles it on the main thread. On
     * success it opens PlayerActivity on the album's first lesson; it does nothing if the lesson
     * chain is absent or empty.
     */
    public void loadData(final int albumId, final PagerListBean.DataBean.EditionsBean itemAlbum){
        ApiManager.getInstance().GetIRetrofit()
                .getIntoPageClsActivity(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PagerClsBean>() {
                    @Override
                    public void onNext(PagerClsBean PagerClsBean) {
                        // A response without data shows the server's message as a toast instead of
                        // opening the player.
                        if (PagerClsBean.getData()!=null) {
                            notPic = PagerClsBean.getData().getPic();
                            // A null anywhere in the response chain, or an empty lesson list, is caught, and nothing opens.
                            try {
                                PagerClsBean.DataBean.SubEditionsBean getSubEditions = PagerClsBean.getData().getSubEditions().get(0);
                                playUrl = getSubEditions.getId();
                                playTitle = getSubEditions.getName() + "";
                                // The lesson's own player background takes priority; when it is
                                // null, the album's background is used.
                                if (getSubEditions.getPicPlayBackground()==null){
                                    playPic = itemAlbum.getPicPlayBackground();
                                    Log.e("playPic", "" + Constants.activityAlbumBeckground);
                                }else {
                                    playPic = getSubEditions.getPicPlayBackground();
                                    Log.e("playPic", "" + Constants.activityAlbumBeckground);
                                }
                                Intent intent = new Intent(getContext(), PlayerActivity.class);
                                //保存albumId
                                SPUtils.getInstance().put(activity.getString(R.string.save_albumId), albumId);
                                // Flags the player, through the R.string.playOne key, that one
                                // lesson was opened directly.
                                intent.putExtra(activity.getString(R.string.playOne), true);
                                intent.putExtra("albumPic", notPic);
                                intent.putExtra("albumName", itemAlbum.getName());
                                intent.putExtra("albumNameSo", playTitle);
                                intent.putExtra("playbeckground", playPic);
                                intent.putExtra("channelId", 2);
                                intent.putExtra("playurl", playUrl);
                                // The player's list mode plays on through musicList: here the one lesson opened.
                                MusicListBean music = new MusicListBean();
                                music.setMusicName(playTitle);
                                music.setMusicUrl(playUrl);
                                music.setNum(getSubEditions.getNum());
                                music.setPlayBg(playPic);
                                ArrayList<MusicListBean> musicList = new ArrayList<>();
                                musicList.add(music);
                                intent.putExtra("musicList", musicList);
                                getContext().startActivity(intent);
                            } catch (NullPointerException | IndexOutOfBoundsException e) {

                            }

                        }else {
                            Toast.makeText(getContext(),PagerClsBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure, whatever its cause, shows the same 网络异常 toast.
                        Toast.makeText(getContext(),"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
