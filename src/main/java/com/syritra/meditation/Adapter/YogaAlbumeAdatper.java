/*
 * Binds course album rows: the name, a subtitle chosen by album type, an optional tag badge and
 * the background picture loaded through ImageLoaderManager.
 */
package com.syritra.meditation.Adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaAlbumeBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class YogaAlbumeAdatper extends BaseQuickAdapter<YogaAlbumeBean.DataBean.CourseAlbumsBean, BaseViewHolder> {

    public YogaAlbumeAdatper(int layoutResId, List<YogaAlbumeBean.DataBean.CourseAlbumsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaAlbumeBean.DataBean.CourseAlbumsBean item) {
        helper.setText(R.id.item_name,item.getName())
                ;
        Log.e("clstype",item.getType()+"");
        TextView icon=helper.getView(R.id.item_icon);
        // Types 2 and 3 show the description; every other type shows the total lesson count with
        // the 课时 suffix, e.g. 12 gives "12课时".
        if(item.getType()==3||item.getType()==2){
            helper.setText(R.id.item_num,item.getDescription());
        }else {
            helper.setText(R.id.item_num,item.getTotalCourseHoursNum()+"课时");
        }

        // The badge is shown only for a non-null, non-empty tag. Otherwise it is hidden.
        if(item.getTag()!=null&&!item.getTag().equals("")){
            icon.setText(item.getTag());
            icon.setVisibility(View.VISIBLE);
        }else {
            icon.setVisibility(View.GONE);
        }

        ImageLoaderManager.loadImage(getContext(),item.getPicBackground(),helper.getView(R.id.item_img));
    }
}
