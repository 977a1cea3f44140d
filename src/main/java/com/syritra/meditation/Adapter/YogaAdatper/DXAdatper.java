/*
 * Renders a data entry as a small tile with its name, an icon image and a hot tag. The tag is
 * shown only when the entry carries one.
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

public class DXAdatper extends BaseQuickAdapter<YogaYearBean.DataBeanX.DataBean, BaseViewHolder> {

    public DXAdatper(int layoutResId, List<YogaYearBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_title, item.getName());
        // Loads getPicIcon, whereas the album adapters in this package load getPicBackground.
        ImageLoaderManager.loadImage(getContext(), item.getPicIcon(), (ImageView) helper.getView(R.id.item_img));
        TextView hot_tag = helper.getView(R.id.hot_tag);
        // hot_tag is only made visible here, for a non-null, non-empty tag. Otherwise it
        // is hidden.
        if (item.getTag() != null && !item.getTag().equals("")) {
            hot_tag.setVisibility(View.VISIBLE);
            hot_tag.setText(item.getTag());
        } else {
            hot_tag.setVisibility(View.GONE);
        }

    }
}
