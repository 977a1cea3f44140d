/*
 * Binds each asana entry to its cover image, a zero-padded index label and a selected state. The
 * cover is loaded through ImageLoaderManager. The check mark and background overlay follow the
 * item's isChangeColor flag, so a caller changes the selection by updating that flag and
 * refreshing the list.
 */
package com.syritra.meditation.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaListBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class YogaVideoListAdatper extends BaseQuickAdapter<YogaListBean.DataBean.AsanaListBean, BaseViewHolder> {

    public YogaVideoListAdatper(int layoutResId, @Nullable List<YogaListBean.DataBean.AsanaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaListBean.DataBean.AsanaListBean item) {
        ImageLoaderManager.loadImage(getContext(), item.getPicCover(), (ImageView) helper.getView(R.id.video_img));
        // Pad single-digit indexes with a leading zero
        String str = item.getIndex() + "";
        // Example: index 7 gives "7" of length 1, so the label becomes "07". Index 12 stays "12",
        // and -3 has length 2 and stays "-3".
        if ((item.getIndex() + "").length() == 1) {
            str = 0 + "" + item.getIndex();
        }
        ImageView pitchOn = helper.getView(R.id.pitch_on);
        RelativeLayout bgLayout = helper.getView(R.id.bg_layout);
        // Both branches set visibility explicitly, so a reused holder never keeps the highlight
        // from another item.
        if (item.isChangeColor()) {
            pitchOn.setVisibility(View.VISIBLE);
            bgLayout.setVisibility(View.VISIBLE);
        } else {
            pitchOn.setVisibility(View.GONE);
            bgLayout.setVisibility(View.GONE);
        }
        helper.setText(R.id.video_num, str);
    }
}
