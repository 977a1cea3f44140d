/*
 * Binds a lesson row with its course name and an icon that tells whether the lesson's audio is
 * already stored locally: the liang_fns icon if so, otherwise a download icon.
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

public class YogaExerciseSmallAdatper extends BaseQuickAdapter<ExerciseBean.DataBean.CourseHourDtosBean, BaseViewHolder> {
    public YogaExerciseSmallAdatper(int layoutResId, List<ExerciseBean.DataBean.CourseHourDtosBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseBean.DataBean.CourseHourDtosBean item) {
        TextView title=helper.getView(R.id.item_title);
        ImageView img=helper.getView(R.id.load_btn);
        title.setText(item.getCourseName());
        // Type 1 gets the liang_fns icon with no file check.
        if(item.getType()==1){
            Glide.with(getContext()).load(R.drawable.liang_fns).into(img);
        }else {
            // The extension is the text after the last dot, e.g. "a/b.mp3" gives "mp3"; the local
            // name is MD5Utils.getPwd of the whole URL plus that extension, and an existing file
            // gets the same icon as type 1.
            String[] urlArr = item.getAudioUrl().split("\\.");
            String types=urlArr[urlArr.length-1];
            String path= MD5Utils.getPwd(item.getAudioUrl())+"."+types;
            if(DownloadManager.getInstance().fileIsExists(path)){
                Glide.with(getContext()).load(R.drawable.liang_fns).into(img);
            }else {
                Glide.with(getContext()).load(R.drawable.down_load_icon).into(img);
            }
        }

    }
}
