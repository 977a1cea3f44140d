/*
 * Binds the study-plan list, which has two row kinds: type 2 rows show only a section title, and
 * type 1 rows show a lesson with its name, duration, status icon and tap handler. convert works
 * out each lesson row's state from the isShowChlick flag and the item's studied and started flags,
 * then calls toClick. toClick attaches a listener to the layout held in the fuLayout field, so
 * convert must store that field before each toClick call. A tap opens the buy dialog when isTest
 * is set, starts PlayerActivity with the lesson's ids, or, for locked lessons, calls the
 * ShowWindow callback or plays the lock GIF once. setPlayId marks one lesson whose background
 * flashes on the next redraw.
 */
package com.syritra.meditation.Adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.entry.StudyPlanListBean;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.PayUtils;

import java.util.List;

/**
 * 学习计划列表适配器
 */
public class PlanClsListAdapter extends BaseMultiItemQuickAdapter<StudyPlanListBean.DataBean.SubEditionListBean, BaseViewHolder> {
    /**
     * When true, every lesson row is treated as locked, and a tap goes to the ShowWindow callback
     * instead of the studied/started logic.
     */
    private boolean isShowChlick;
    private Activity activity;
    private int planId;
    /**
     * When true, any tap on a lesson row opens the buy dialog keyed by pagerKey instead of playing
     * or animating.
     */
    private boolean isTest;
    private String pagerKey;

    public PlanClsListAdapter(boolean isTest, String page, List<StudyPlanListBean.DataBean.SubEditionListBean> data, final Activity activity, boolean isShowChlick, int planId) {
        super(data);
        this.isShowChlick = isShowChlick;
        this.activity = activity;
        this.planId = planId;
        this.isTest = isTest;
        this.pagerKey = page;
        // These type values must match what getType() returns on each item: 1 for a lesson row and
        // 2 for a section title row.
        addItemType(1, R.layout.plan_cls_item);
        addItemType(2, R.layout.plan_tag_view);
    }

    /**
     * Sub-edition id of the row whose background flashes; it stays 0 until setPlayId is called.
     */
    private int playId = 0;

    /**
     * Redraws the whole list so that convert compares each row's sub-edition id with the new value
     * and flashes the row that matches.
     */
    public void setPlayId(int playId) {
        this.playId = playId;
        notifyDataSetChanged();

    }

    /**
     * Must be set before a locked row is tapped while isShowChlick is true, because that path
     * calls it directly.
     */
    private ShowWindow showWindow;


    public void setShowWindow(ShowWindow showWindow) {
        this.showWindow = showWindow;
    }

    @Override
    protected void convert(BaseViewHolder holder, final StudyPlanListBean.DataBean.SubEditionListBean planDetailsBean) {
        // Rows are not recycled, so visibility changes made here never carry over into another
        // row's binding.
        holder.setIsRecyclable(false);
        if (planDetailsBean.getType() == 2) {
            Log.e("planlisttag", planDetailsBean.getName());
            holder.setText(R.id.tag_title, planDetailsBean.getName());
        } else {
            // For example, after setPlayId(42), only the row whose getSubEditionId() is 42 runs
            // the two-second alpha flash.
            if (playId == planDetailsBean.getSubEditionId()) {
                RelativeLayout album_item_bg = holder.getView(R.id.album_item_bg);
                glintBg(album_item_bg);
            }

            // Stored in a field because toClick reads the field rather than taking the view as a
            // parameter, so it must be set here before each toClick call below.
            fuLayout = holder.getView(R.id.fu_layout);
            Log.e("planlistitem", planDetailsBean.getName());

            holder.setText(R.id.item_title, planDetailsBean.getName());
            holder.setText(R.id.item_duration, planDetailsBean.getDuration());
            // When rows are not forced locked there are three states: studied (finished icon,
            // playable), started (unfinished icon, playable) and neither (locked button, and a tap
            // plays the lock animation).
            if (!isShowChlick) {
                if (planDetailsBean.isStudied()) {
                    holder.getView(R.id.plan_item_fns_btn).setVisibility(View.VISIBLE);
                    ImageView iv = holder.getView(R.id.plan_cls_icon);
                    Glide.with(activity).load(R.drawable.plan_fns_icon).into(iv);
                    toClick(true, holder, planDetailsBean);

                } else {
                    if (planDetailsBean.isStartStudy()) {
                        holder.getView(R.id.plan_item_btn).setVisibility(View.VISIBLE);
                        ImageView iv = holder.getView(R.id.plan_cls_icon);
                        Glide.with(activity).load(R.drawable.plan_no_fns_icon).into(iv);
                        toClick(true, holder, planDetailsBean);
                    } else {
                        holder.getView(R.id.plan_item_no_fns_btn).setVisibility(View.VISIBLE);
                        // Kept in the field for the lock animation; the click handler also reloads
                        // it from its own holder before loading the GIF.
                        icon = holder.getView(R.id.plan_cls_icon);
                        toClick(false, holder, planDetailsBean);
                    }
                }
            } else {
                toClick(false, holder, planDetailsBean);
            }
        }
    }

    private ImageView icon;
    private RelativeLayout fuLayout;

    /**
     * isShow true wires the play path and false wires the locked path; both attach to the fuLayout
     * field, so the field must already hold this row's view.
     */
    public void toClick(boolean isShow, final BaseViewHolder baseViewHolder, final StudyPlanListBean.DataBean.SubEditionListBean planDetailsBean) {
        if (isShow) {
            fuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTest) {
                        PayUtils.getDefault().showBuyDiaLog(activity, pagerKey, false);
                    } else {
                        Intent intent = new Intent(activity, PlayerActivity.class);
                        SPUtils.getInstance().getInt(activity.getString(R.string.plan_list_id), planId);
                        // Saves the row's current adapter position in shared preferences under the
                        // position key before the player opens.
                        SPUtils.getInstance().put(activity.getString(R.string.position), baseViewHolder.getAdapterPosition());
                        // The "playurl" extra carries the sub-edition id rather than a URL; the
                        // plan id and plan sub-edition id are sent alongside it.
                        intent.putExtra("playurl", planDetailsBean.getSubEditionId());
                        intent.putExtra("planSubEditionId", planDetailsBean.getPlanSubEditionId());
                        intent.putExtra("planId", planId);
                        intent.putExtra("albumNameSo", planDetailsBean.getName());
                        intent.putExtra("playbeckground", planDetailsBean.getPicPlayBackground());
                        if (!isTest) {
                            // The event name is built from the sub-edition id and the lesson name,
                            // for example scene_learning_42_ followed by the name.
                            ALILogUtlis.getInstance().log(getContext(), "scene_learning_" + planDetailsBean.getSubEditionId() + "_" + planDetailsBean.getName(), "", PlanClsListAdapter.this.getClass().getSimpleName(), "", null);
                        }
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            fuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the icon again from this row's holder, because the shared field may
                    // point at whichever row was bound last.
                    icon = baseViewHolder.getView(R.id.plan_cls_icon);
                    if (isTest) {
                        PayUtils.getDefault().showBuyDiaLog(activity, pagerKey, false);
                    } else {
                        if (isShowChlick) {
                            showWindow.showWindow(true);
                        } else {
                            // 未解锁的课程播放一次锁图标动画
                            Glide.with((Activity) activity).load(R.drawable.gray_lock_icon).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    if (resource instanceof GifDrawable) {
                                        GifDrawable drawable = (GifDrawable) resource;
                                        drawable.setLoopCount(1);
                                        icon.setImageDrawable(resource);
                                        drawable.start();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    private void glintBg(RelativeLayout album_item_bg) {
        // The keyframes run 1 → 0 → 1 → 0 over 2000 ms, so the background ends at alpha 0 when the
        // animation finishes.
        ObjectAnimator animation = ObjectAnimator.ofFloat(album_item_bg, "alpha", 1f,
                0f, 1f, 0f);
        animation.setDuration(2000);
        animation.start();
    }


    /**
     * Host callback for taps on rows while isShowChlick is true; this adapter always passes true.
     */
    public interface ShowWindow {
        void showWindow(boolean flag);
    }

}
