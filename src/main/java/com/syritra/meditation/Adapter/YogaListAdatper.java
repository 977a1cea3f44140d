/*
 * Binds asana rows with the cover image, the name, a two-digit index and a mm:ss duration worked
 * out from the item's cut times.
 */
package com.syritra.meditation.Adapter;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaListBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class YogaListAdatper extends BaseQuickAdapter<YogaListBean.DataBean.AsanaListBean, BaseViewHolder> {
    public YogaListAdatper(int layoutResId, List<YogaListBean.DataBean.AsanaListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaListBean.DataBean.AsanaListBean item) {
        ImageLoaderManager.loadImage(getContext(),item.getPicCover(),
                helper.getView(R.id.item_img));
        helper.setText(R.id.title_item, item.getName());
        // The index is zero-padded to two digits: 7 becomes "07", 12 stays "12".
        String num=item.getIndex()+"";
        if(num.length()==1){
            num="0"+num;
        }
        Log.e("Yogatime",item.getCutOffTime()+" -");
        // The first row's duration is its cut-off time alone; every later row uses cut-off minus
        // cut-start.
        if(helper.getAdapterPosition()==0){
            toMinute(item.getCutOffTime(), helper.getView(R.id.duration_item));
        }else {

            toMinute(item.getCutOffTime()-item.getCutStartTime(), helper.getView(R.id.duration_item));
        }

        helper.setText(R.id.num_item, num);
    }

    /**
     * Treats time as whole seconds and pads each part to two digits: 125 gives "02:05"; minutes of
     * 100 or more keep all digits, so 6000 gives "100:00".
     */
    private void toMinute(int time, TextView view){
        String mute1;
        String second1;
        int second=time%60;

        Log.e("nimute",second+"-"+time);
        int minute=time/60;
        mute1=minute+"";
        second1=second+"";
        if(mute1.length()==1){
            mute1="0"+mute1;
        }
        if(second1.length()==1){
            second1="0"+second1;
        }
        String all=mute1+":"+second1;
        view.setText(all);
    }
}
