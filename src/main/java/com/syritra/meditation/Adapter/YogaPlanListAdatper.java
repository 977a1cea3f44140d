/*
 * Binds one plan-day card per item, and each card holds a nested vertical list of lessons driven
 * by a new yogaSmallClsAdatper. When the plan is joined (joinPlan == 1), a tap on a lesson's
 * item_click view leads to one of several outcomes. It may open VideoPlayActivity or
 * VideoPlayYogaActivity, ask the DownState host to start a download, or pause the current download
 * through isDownorJump. The choice depends on the day's lock flag, the lesson's course-hour type
 * and whether a file with an MD5-derived name already exists locally. Download state is read from
 * static fields on YogaPlanActivity (isNowDown, downPuse, downloadInfo, nowDownName), so that
 * activity must keep them current. setDownState must be called before any lesson is tapped.
 */
package com.syritra.meditation.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.activity.VideoPlayYogaActivity;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.entry.YogaPlanClsListBean;
import com.syritra.meditation.mvp.view.Myview.CustomCircleProgressBar;
import com.syritra.meditation.mvp.view.Myview.DownPlanLayoutManager;
import com.syritra.meditation.utils.AntiShake;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.MD5Utils;
import com.syritra.meditation.utils.downloadUtils.DownloadManager;

import java.util.List;

import org.json.JSONException;

public class YogaPlanListAdatper extends BaseQuickAdapter<YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean, BaseViewHolder> {
    public Context context;
    private int xiangTongNum;
    private boolean firstOne = true;
    private boolean firstTwo = true;
    private int postion;
    /**
     * Only the value 1 wires the full tap handling; any other value makes every lesson tap call
     * DownState.showWindow(true).
     */
    private int joinPlan;
    /**
     * Holds the planCode constructor argument and is sent to the players as the channelId extra.
     */
    private int channelId;
    /**
     * Used as util.check(view id): when it reports a repeat tap on the same id, the tap is dropped
     * before any download or navigation starts.
     */
    private AntiShake util = new AntiShake();
    /**
     * Stays null until setDownState is called; both tap listeners and isDownorJump call it without
     * a null check.
     */
    private DownState downState;

    public void setDownState(DownState downState) {
        this.downState = downState;
    }

    public YogaPlanListAdatper(int planCode, int joinPlan, int layoutResId, @Nullable List<YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean> data) {
        super(layoutResId, data);
        this.joinPlan = joinPlan;
        this.channelId = planCode;
    }

    /**
     * Callbacks to the hosting screen. startDown receives the tapped row's own views so the host
     * can show that row's progress, stop icon and button state.
     */
    public interface DownState {
        void startDown(yogaSmallClsAdatper smallClsAdatper, YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean bean, int planCode
                , String clsName, int courseHourId, ImageView imageView, TextView stopIcon, CustomCircleProgressBar progressBar, String url, int adapterPosition);
        void showWindow(boolean isShow);
        void showStopDialog(int isFilet);
    }

    /**
     * Reassigned on every bind, so after binding it refers only to the most recently bound card's
     * lesson list.
     */
    RecyclerView clsRev;

    @Override
    protected void convert(BaseViewHolder helper, YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean item) {
        // Refreshed on each bind because the click handlers below start activities and read string
        // resources through this field.
        context = getContext();
        // Marks the holder non-recyclable, so each card keeps the nested adapter and listeners
        // created for it instead of having another day's state rebound into it.
        helper.setIsRecyclable(false);
        clsRev = helper.getView(R.id.plan_down_rev);

        helper.setText(R.id.day_num, "Day " + item.getIndex());
        TextView t = helper.getView(R.id.day_num);
        // A day without a lesson list hides the nested list, tints the day label and shows
        // no_show_layout in its place.
        if (item.getCourseAlbumHourDtos() == null) {
            Log.e("plancarddata", item.getIndex() + "null");
            clsRev.setVisibility(View.GONE);
            t.setBackgroundResource(R.color.plan_day_bg);
            helper.getView(R.id.no_show_layout).setVisibility(View.VISIBLE);
        } else {
            Log.e("plancarddata", item.getIndex() + "have");
            DownPlanLayoutManager downPlanLayoutManager = new DownPlanLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            clsRev.setLayoutManager(downPlanLayoutManager);
            // A new nested adapter is built on every bind with the day's lock flag. The field
            // keeps only the last one, while each listener below uses the adapter passed into its
            // callback.
            smallClsAdatper = new yogaSmallClsAdatper(joinPlan, item.getLock(), R.layout.down_card_item, item.getCourseAlbumHourDtos());
            clsRev.setAdapter(smallClsAdatper);

            // The child view must be registered here, or the child click listener set below never
            // fires for item_click.
            smallClsAdatper.addChildClickViewIds(R.id.item_click);
            if (joinPlan == 1) {
                smallClsAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (util.check(view.getId())) {
                            return;
                        }
                        // These views are looked up inside the tapped lesson row, not the day
                        // card, so startDown updates the correct row.
                        ImageView loadBtn = view.findViewById(R.id.load_btn);
                        CustomCircleProgressBar progressBar = view.findViewById(R.id.down_progress);
                        TextView stopIcon = view.findViewById(R.id.stop_icon);
                        final ImageView planClsIcon = view.findViewById(R.id.plan_cls_icon);
                        String mp3URl = item.getCourseAlbumHourDtos().get(position).getAudioUrl();
                        Log.e("isdown", item.getLock() + "");
                        // Lock value 0 takes the full path below; any other value takes the
                        // restricted path further down.
                        if (item.getLock() == 0) {
                            // Course-hour type 1 is never downloaded. It is played by
                            // VideoPlayActivity, which receives the course-hour id as its
                            // "playurl" extra.
                            if (item.getCourseAlbumHourDtos().get(position).getCourseHourType() == 1) {
                                Log.e("isdown", YogaPlanActivity.isNowDown + "-" + firstOne);
                                Log.e("isdown", YogaPlanActivity.isNowDown + "-");
                                // When neither static flag is set, the tap goes through
                                // isDownorJump with type 1. When either is set, the player opens
                                // directly.
                                if (!YogaPlanActivity.isNowDown && !YogaPlanActivity.downPuse) {
                                    isDownorJump(getContext(), 1, item.getCourseAlbumHourDtos().get(position), null);
                                } else {
                                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                                    intent.putExtra("isTiShi", false);
                                    intent.putExtra(context.getString(R.string.is_yoga_year), true);
                                    intent.putExtra(getContext().getString(R.string.channelId), channelId);
                                    intent.putExtra("planDay", item.getCourseAlbumHourDtos().get(position).getAlbumPlanDay());
                                    intent.putExtra(context.getString(R.string.zhuanjiId), item.getCourseAlbumHourDtos().get(position).getCourseAlbumId());
                                    intent.putExtra("playurl", item.getCourseAlbumHourDtos().get(position).getCourseHourId());
                                    context.startActivity(intent);
                                }
                            } else {
                                // Local file name: MD5 of the URL plus the URL's extension
                                String[] urls = mp3URl.split("\\.");
                                // Example: an audio URL ending "a/b.mp4" splits into "a/b" and
                                // "mp4", so newPath becomes the MD5 of the full URL plus ".mp4". A
                                // URL with no dot yields the whole URL as the suffix.
                                String houzhui = urls[urls.length - 1];
                                String newPath = MD5Utils.getPwd(mp3URl) + "." + houzhui;
                                // A lesson already on disk is played from newPath. It opens
                                // directly while a download is active or paused, and otherwise
                                // goes through isDownorJump with type 2.
                                if (DownloadManager.getInstance().fileIsExists(newPath)) {
                                    if (YogaPlanActivity.isNowDown || YogaPlanActivity.downPuse) {
                                        Intent intent = new Intent(getContext(), VideoPlayYogaActivity.class);
                                        intent.putExtra("playurl", item.getCourseAlbumHourDtos().get(position).getCourseHourId());
                                        intent.putExtra(context.getString(R.string.exercise_intent), newPath);
                                        intent.putExtra(getContext().getString(R.string.channelId), channelId);
                                        Log.e("planCode", channelId + "");
                                        intent.putExtra(context.getString(R.string.zhuanjiId), item.getCourseAlbumHourDtos().get(position).getCourseAlbumId());
                                        intent.putExtra("planDay", item.getCourseAlbumHourDtos().get(position).getAlbumPlanDay());
                                        context.startActivity(intent);
                                    } else {
                                        isDownorJump(getContext(), 2, item.getCourseAlbumHourDtos().get(position), newPath);
                                    }
                                } else {
                                    // When the file is missing, the host starts a download. The
                                    // planCode argument receives the lesson's album plan day, and
                                    // the last argument is the day card's adapter position.
                                    downState.startDown((yogaSmallClsAdatper) adapter, item.getCourseAlbumHourDtos().get(position), item.getCourseAlbumHourDtos().get(position).getAlbumPlanDay(),
                                            item.getCourseAlbumHourDtos().get(position).getCourseName(), item.getCourseAlbumHourDtos().get(position).getCourseHourId(),
                                            loadBtn, stopIcon, progressBar, mp3URl, helper.getAdapterPosition());
                                    Log.e("houzhui", "loadFlie");
                                }
                            }
                        } else {
                            // On a locked day, only lessons of a type other than 1 whose file is
                            // not yet on disk react: they start a download with the lesson's
                            // position. A type-1 lesson instead plays the lock animation once. A
                            // lesson whose file exists does nothing.
                            String[] urls = mp3URl.split("\\.");
                            String houzhui = urls[urls.length - 1];
                            String newPath = MD5Utils.getPwd(mp3URl) + "." + houzhui;
                            if (!DownloadManager.getInstance().fileIsExists(newPath)) {
                                if (item.getCourseAlbumHourDtos().get(position).getCourseHourType() != 1) {
                                    downState.startDown((yogaSmallClsAdatper) adapter, item.getCourseAlbumHourDtos().get(position), item.getCourseAlbumHourDtos().get(position).getAlbumPlanDay(),
                                            item.getCourseAlbumHourDtos().get(position).getCourseName(), item.getCourseAlbumHourDtos().get(position).getCourseHourId(),
                                            loadBtn, stopIcon, progressBar, mp3URl, position);
                                } else {
                                    // The lock drawable is shown only if Glide decodes it as a
                                    // GifDrawable. It is set to loop once and started, and any
                                    // other drawable type is ignored.
                                    Glide.with(getContext()).load(R.drawable.gray_lock_icon).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            if (resource instanceof GifDrawable) {
                                                GifDrawable gifDrawable = (GifDrawable) resource;
                                                gifDrawable.setLoopCount(1);
                                                planClsIcon.setImageDrawable(resource);
                                                gifDrawable.start();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            } else {
                // When the plan is not joined, every lesson tap just asks the host to show its
                // window.
                smallClsAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        downState.showWindow(true);
                    }
                });
            }

        }

    }

    yogaSmallClsAdatper smallClsAdatper;

    // Pauses the running download and asks whether to abort it to play another lesson
    public void isDownorJump(Context context, int type, YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean item, String newPath) {
        // Pauses the download before the dialog appears, reading downloadInfo from the activity,
        // so that static field must be non-null here. The dialog cannot be cancelled, so one of
        // the two buttons always decides what happens next.
        DownloadManager.getInstance().pauseDownload(YogaPlanActivity.downloadInfo.getUrl());
        new CustomeDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.hint_title)
                .setLeftText("中断下载")
                .setRightText("继续下载")
                .setMessage("\"" + YogaPlanActivity.nowDownName + "\"即将下载完成，确定中断下载，练习其他课时吗？")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        // Button 1 stops the paused download for good, tells the host through
                        // showStopDialog(1), then acts on the tapped lesson.
                        if (which == 1) {
                            downState.showStopDialog(1);
                            DownloadManager.getInstance().cancelDownload(YogaPlanActivity.downloadInfo);
                            // Type 1 opens the online player with the same extras as the direct
                            // path in convert. newPath is null for this type and is not read.
                            if (type == 1) {
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                intent.putExtra("playurl", item.getCourseHourId());
                                intent.putExtra(context.getString(R.string.is_yoga_year), true);
                                intent.putExtra("isTiShi", false);
                                intent.putExtra(getContext().getString(R.string.channelId), channelId);
                                intent.putExtra("planDay", item.getAlbumPlanDay());
                                intent.putExtra(context.getString(R.string.zhuanjiId), item.getCourseAlbumId());
                                context.startActivity(intent);
                            } else {
                                // Type 2 plays the local file if it still exists, and otherwise
                                // starts downloading the tapped lesson's audio URL.
                                if (type == 2) {
                                    if (DownloadManager.getInstance().fileIsExists(newPath)) {
                                        Intent intent = new Intent(context, VideoPlayYogaActivity.class);
                                        intent.putExtra("playurl", item.getCourseHourId());
                                        intent.putExtra(context.getString(R.string.exercise_intent), newPath);
                                        intent.putExtra(getContext().getString(R.string.channelId), channelId);
                                        intent.putExtra(context.getString(R.string.zhuanjiId), item.getCourseAlbumId());
                                        intent.putExtra("planDay", item.getAlbumPlanDay());
                                        context.startActivity(intent);
                                    } else {
                                        DownloadManager.getInstance().download(item.getAudioUrl());
                                    }
                                    Log.e("houzhui", newPath);
                                }
                            }
                        } else {
                            // The other button resumes by calling download again with the paused
                            // download's URL.
                            DownloadManager.getInstance().download(YogaPlanActivity.downloadInfo.getUrl());
                        }
                    }
                }).show();
    }

}
