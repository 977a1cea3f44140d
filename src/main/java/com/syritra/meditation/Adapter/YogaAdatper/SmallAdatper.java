/*
 * Fills a compact cell with a plate album's background image and name, using the same view ids as
 * the type-4 branch of AlbumBigAdatper.
 */
package com.syritra.meditation.Adapter.YogaAdatper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class SmallAdatper extends BaseQuickAdapter<YogaYearBean.DataBeanX.PlateAlbumsBean, BaseViewHolder> {


    public SmallAdatper(int layoutResId, List<YogaYearBean.DataBeanX.PlateAlbumsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearBean.DataBeanX.PlateAlbumsBean item) {
        ImageLoaderManager.loadImage(getContext(), item.getPicBackground(), (ImageView) helper.getView(R.id.field_img1));
        // Only these two views are touched, so any other view in the row layout keeps its
        // layout-defined state.
        helper.setText(R.id.field_title1, item.getName());
    }
}
