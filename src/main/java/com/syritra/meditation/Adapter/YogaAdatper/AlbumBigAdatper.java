/*
 * Binds course album entries to list rows in one of two layouts, chosen by the type given at
 * construction. Type 4 fills a compact cell with an image and a title. Any other type fills a card
 * with a title, a lesson-hour count, a background image and an optional tag badge.
 */
package com.syritra.meditation.Adapter.YogaAdatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaAlbumListBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class AlbumBigAdatper extends BaseQuickAdapter<YogaAlbumListBean.DataBean.CourseAlbumsBean, BaseViewHolder> {
    /**
     * Chooses the branch in convert for the adapter's whole life. It should match the layout
     * resource passed alongside it, because each branch looks up different view ids.
     */
    private int type;

    public AlbumBigAdatper(int type, int layoutResId, List<YogaAlbumListBean.DataBean.CourseAlbumsBean> data) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaAlbumListBean.DataBean.CourseAlbumsBean item) {
        if (type == 4) {
            ImageLoaderManager.loadImage(getContext(), item.getPicBackground(), (ImageView) helper.getView(R.id.field_img1));
            helper.setText(R.id.field_title1, item.getName());
        } else {
            helper.setText(R.id.find_title, item.getName());
            // The count gets the 课时 suffix, so 12 renders as "12课时".
            helper.setText(R.id.item_num, item.getTotalCourseHoursNum() + "课时");
            ImageLoaderManager.loadImage(getContext(), item.getPicBackground(), (ImageView) helper.getView(R.id.find_img));
            TextView tag = helper.getView(R.id.item_tag);
            // Both outcomes set visibility because recycled rows keep the previous item's state. A
            // null or empty tag hides the badge.
            if (item.getTag() != null && !item.getTag().equals("")) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(item.getTag());
            } else {
                tag.setVisibility(View.GONE);
            }

        }

    }
}
