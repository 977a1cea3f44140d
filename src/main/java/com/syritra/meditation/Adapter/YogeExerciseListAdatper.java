/*
 * Binds one course hour per row, showing its name, its duration, a study-count label, and an icon
 * chosen from the hour's type and from whether its audio is already saved locally.
 */
package com.syritra.meditation.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.ExerciseBean;
import com.syritra.meditation.utils.MD5Utils;
import com.syritra.meditation.utils.downloadUtils.DownloadManager;

import java.util.List;

public class YogeExerciseListAdatper extends BaseQuickAdapter<ExerciseBean.DataBean.CourseHourDtosBean, BaseViewHolder> {
    public YogeExerciseListAdatper(int layoutResId, List<ExerciseBean.DataBean.CourseHourDtosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseBean.DataBean.CourseHourDtosBean item) {
         TextView name=helper.getView(R.id.item_title);
         TextView duretion=helper.getView(R.id.item_duration);
         ImageView imageView=helper.getView(R.id.load_btn);
         TextView learnNum=helper.getView(R.id.stu_num);
        // A study count of 0 shows 未学习. Any other count is wrapped in the label; for example, 3
        // gives 学习3遍.
        if(item.getStudyCount()==0){
            learnNum.setText("未学习");
        }else{
            learnNum.setText("学习"+item.getStudyCount()+"遍");
        }
        name.setText(item.getCourseName());
        duretion.setText(item.getDuration());
        // Type 1 always gets liang_fns with no file check. Other types show liang_fns only when
        // DownloadManager finds the saved file, and down_load_icon otherwise.
        if(item.getType()==1){
            Glide.with(getContext()).load(R.drawable.liang_fns).into(imageView);
        }else{
            // The saved name is MD5Utils.getPwd(url), a dot, and the text after the URL's last
            // dot, so a URL ending track.mp3 gives getPwd(url) + ".mp3". A URL with no dot uses
            // the whole URL as the suffix.
            String[] split = item.getAudioUrl().split("\\.");
            String suffix=split[split.length-1];
            String fileName = MD5Utils.getPwd(item.getAudioUrl()) + "."+suffix;
            if(DownloadManager.getInstance().fileIsExists(fileName)){
                Glide.with(getContext()).load(R.drawable.liang_fns).into(imageView);
            }else{
                Glide.with(getContext()).load(R.drawable.down_load_icon).into(imageView);
            }
        }

    }
}
