/*
 * Fills an album card for a plate album entry: its title, lesson count, an optional tag badge and
 * a background image.
 */
package com.syritra.meditation.Adapter.YogaAdatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class BigAdatper extends BaseQuickAdapter<YogaYearBean.DataBeanX.PlateAlbumsBean, BaseViewHolder> {


    public BigAdatper(int layoutResId, List<YogaYearBean.DataBeanX.PlateAlbumsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearBean.DataBeanX.PlateAlbumsBean item) {
        helper.setText(R.id.find_title, item.getName());
        // The course count gets the 课时 suffix, so a count of 8 reads "8课时".
        helper.setText(R.id.item_num, item.getCourseNum() + "课时");
        TextView tag = helper.getView(R.id.item_tag);
        // The badge is made visible only for a non-null, non-empty tag. Otherwise its visibility
        // is hidden.
        if (item.getTag() != null && !item.getTag().equals("")) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getTag());
        } else {
            tag.setVisibility(View.GONE);
        }
        // The image is loaded last, through ImageLoaderManager with the adapter's context, into
        // this row's find_img view.
        ImageLoaderManager.loadImage(getContext(), item.getPicBackground(), (ImageView) helper.getView(R.id.find_img));

    }
}
