/*
 * Binds the course hours of one plan day. Each row gets a progress value, a two-digit index with
 * the course name, the duration and, once the user has joined the plan, status icons. The
 * constructor's joinPlan and isLock flags decide which icons are drawn. For hours whose type is
 * not 1, the download icon depends on whether DownloadManager already has the audio file under a
 * name built from its URL.
 */
package com.syritra.meditation.Adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaPlanClsListBean;
import com.syritra.meditation.mvp.view.Myview.CustomCircleProgressBar;
import com.syritra.meditation.utils.MD5Utils;
import com.syritra.meditation.utils.downloadUtils.DownloadManager;

import java.util.List;

public class yogaSmallClsAdatper extends BaseQuickAdapter<YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean, BaseViewHolder> {
    /**
     * These fields hold the views of the row bound most recently, because each bind reassigns
     * them.
     */
    private ImageView icon;
    private ImageView downIcon;
    private CustomCircleProgressBar progressBar;
    private int isLock;
    private int joinPlan;
    private int progess;

    /**
     * A joinPlan of 0 leaves both icons as the layout sets them. An isLock of 1 sets only the
     * download icon and skips the finished or unfinished icon.
     */
    public yogaSmallClsAdatper(int joinPlan, int isLock, int layoutResId, List<YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean> data) {
        super(layoutResId, data);
        this.isLock = isLock;
        this.joinPlan = joinPlan;
        Log.e("smalldata", "into适配器");

    }


    /**
     * Records the day progress in progess. Rows take their progress bar value from each item
     * instead.
     */
    public void setProgressBar(int dayProgess, int currentProgess) {
        this.progess = dayProgess;
        Log.e("progess", dayProgess + "_0");

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean item) {
        int adapterPosition = helper.getAdapterPosition();
        progressBar = helper.getView(R.id.down_progress);
        // Holders are not recycled, so icons loaded for one row are not carried into another.
        helper.setIsRecyclable(false);
        progressBar.setProgress(item.getProgress());


        // The row at adapter position 2 hides its divider line, whatever the list length.
        if (adapterPosition == 2) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
        icon = helper.getView(R.id.plan_cls_icon);
        downIcon = helper.getView(R.id.load_btn);
        String textNum;
        if (joinPlan != 0) {
            if (isLock == 1) {
                if (item.getCourseHourType() == 1) {
                    Glide.with(getContext()).load(R.drawable.liang_fns).into(downIcon);
                } else {
                    // The local file name is MD5Utils.getPwd(url), a dot, and the text after the
                    // URL's last dot. The unlocked branch below uses the same rule.
                    String[] split = item.getAudioUrl().split("\\.");
                    String suffix = split[split.length - 1];
                    String fileName = MD5Utils.getPwd(item.getAudioUrl()) + "." + suffix;
                    if (DownloadManager.getInstance().fileIsExists(fileName)) {
                        Glide.with(getContext()).load(R.drawable.liang_fns).into(downIcon);
                    } else {
                        Glide.with(getContext()).load(R.drawable.down_load_icon).into(downIcon);

                    }
                }
                downIcon.setVisibility(View.VISIBLE);
            } else {
                // In the unlocked case, the left icon shows plan_fns_icon when isStudyDone is 1
                // and plan_no_fns_icon for any other value.
                if (item.getIsStudyDone() == 1) {

                    Glide.with(getContext()).load(R.drawable.plan_fns_icon).into(icon);

                } else {

                    Glide.with(getContext()).load(R.drawable.plan_no_fns_icon).into(icon);
                }
                if (item.getCourseHourType() == 1) {
                    Glide.with(getContext()).load(R.drawable.liang_fns).into(downIcon);
                } else {
                    String[] split = item.getAudioUrl().split("\\.");
                    String suffix = split[split.length - 1];
                    String fileName = MD5Utils.getPwd(item.getAudioUrl()) + "." + suffix;
                    if (DownloadManager.getInstance().fileIsExists(fileName)) {
                        Glide.with(getContext()).load(R.drawable.liang_fns).into(downIcon);
                    } else {
                        Glide.with(getContext()).load(R.drawable.down_load_icon).into(downIcon);

                    }
                }

                downIcon.setVisibility(View.VISIBLE);
            }
        }

        // Rows are numbered from position+1, and single digits are padded. For example, position 0
        // gives "01  " with two trailing spaces, and position 9 gives "10" with none.
        if (((helper.getAdapterPosition() + 1) + "").length() == 1) {
            textNum = "0" + (helper.getAdapterPosition() + 1) + "  ";
        } else {
            textNum = (helper.getAdapterPosition() + 1) + "";
        }
        helper.setText(R.id.item_name, textNum + item.getCourseName());
        helper.setText(R.id.item_duration, item.getDuration());


    }
}
