/*
 * Binds album cards for several page layouts, with the constructor's type choosing which set of
 * view ids a row fills. Every filled row shows the album name and introduction and loads a cover
 * picture. The row's click area opens ClsTimeActivity with the album id and extra picture. It also
 * logs a click event when the page is not in test mode. All five layout variants go through the
 * one shared initData routine and differ only in their view ids and in whether the cover is
 * circle-cropped.
 */
package com.syritra.meditation.Adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.ClsTimeActivity;
import com.syritra.meditation.entry.AlbumListActivityBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.utils.ALILogUtlis;

import java.util.List;

public class AlbumListActivityAdatper extends BaseQuickAdapter<AlbumListActivityBean.DataBean.EditionsBean, BaseViewHolder> {

    /**
     * Picks the row variant in convert, from 1 to 5; any other value leaves rows unbound.
     */
    private int type;
    private String pagerKey;
    private boolean isTest;
    /**
     * A value of 1 makes rows load getAllPicIndex instead of getPicIndex as the cover.
     */
    private int specialType;
    public AlbumListActivityAdatper(boolean isTest, String pagerKey, int specialType, int type, int layoutResId, List<AlbumListActivityBean.DataBean.EditionsBean> data) {
        super(layoutResId, data);
        this.type = type;
        this.specialType=specialType;
        this.isTest = isTest;
        this.pagerKey = pagerKey;

    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumListActivityBean.DataBean.EditionsBean item) {
        switch (type) {
            case 1:
                initDataOne(helper, item);
                break;
            case 2:
                Log.e("AlbumListActivity:", "数据");
                initDataTwo(helper, item);
                break;
            case 3:
                initDataThree(helper, item);
                break;
            case 4:
                initDataFour(helper, item);
                break;
            case 5:
                initDataFive(helper, item);
                break;
            default:
                break;
        }
    }

    private void initDataFive(BaseViewHolder helper, final AlbumListActivityBean.DataBean.EditionsBean item) {
        // Types 2 and 4 fill the same field_* view ids; type 5 uses the find_* ids.
        initData(R.id.find_title,R.id.find_msg,R.id.find_img,R.id.find_item_onclick,helper,item,false);
    }

    private void initDataFour(BaseViewHolder helper, final AlbumListActivityBean.DataBean.EditionsBean item) {
        initData(R.id.field_title1,R.id.field_msg,R.id.field_img1,R.id.field_item_click,helper,item,false);

    }

    private void initDataThree(BaseViewHolder helper, final AlbumListActivityBean.DataBean.EditionsBean item) {
        // Only this variant passes true, so only type 3 covers go through the rounded, resized,
        // circle-cropped options.
        initData(R.id.nature_title,R.id.nature_msg,R.id.nature_img,R.id.nature_onclick,helper,item,true);
    }

    private void initDataTwo(BaseViewHolder helper, final AlbumListActivityBean.DataBean.EditionsBean item) {
        initData(R.id.field_title1,R.id.field_msg,R.id.field_img1,R.id.field_item_click,helper,item,false);
    }

    private void initDataOne(BaseViewHolder helper, final AlbumListActivityBean.DataBean.EditionsBean item) {
        initData(R.id.item_title,R.id.item_msg,R.id.item_card_list_img,R.id.album_onclick,helper,item,false);
    }

    /**
     * 复用
     *
     * @param helper
     * @param item
     */
    private void initData(int title,int msg,int img,int onClick,BaseViewHolder helper, final AlbumListActivityBean.DataBean.EditionsBean item,boolean isFlag) {
        // The four id arguments name the title, message, image and clickable container in the
        // chosen layout, and each must exist in it, since getView is used on them directly.
        helper.setText(title, item.getName());
        helper.setText(msg, item.getIntroduction());

        // A new listener is set on every bind, so a reused holder always opens the album it
        // currently shows.
        RelativeLayout goClsTimeReturn = helper.getView(onClick);
        goClsTimeReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Albums in the category equal to MainFragment.home100Id open nothing, but the
                // click is still logged below.
                if (item.getCategoryId()!= MainFragment.home100Id){
                    Intent intent = new Intent(getContext(), ClsTimeActivity.class);
                    intent.putExtra(getContext().getString(R.string.isTest), isTest);
                    intent.putExtra(getContext().getString(R.string.pagerKey), pagerKey);
                    intent.putExtra("albumId_cls", item.getId());
                    intent.putExtra("albumId_cls_img", item.getPicOther());
                    getContext().startActivity(intent);
                }
                // Test-mode pages send no scene_click_album event.
                if (!isTest) {
                    ALILogUtlis.getInstance().log(getContext(), "scene_click_album", getContext().getString(R.string.abTest), item.getId() + "", item.getName(), null);
                }
            }
        });
        // The options combine 30 px rounded corners, a 300×300 size override and a circle crop;
        // initData applies them only when isFlag is true.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30))
                .override(300, 300)
                .circleCrop();
        String picIndex;
        if (specialType==1){
            picIndex=item.getAllPicIndex();
        }else {
            picIndex=item.getPicIndex();
        }
        // A null index skips loading and clears whatever the image view already shows.
        if (picIndex != null) {
            if (isFlag) {
                Glide.with(getContext()).load(picIndex).apply(requestOptions).into((ImageView)helper.getView(img));
            } else {
                Glide.with(getContext()).load(picIndex).into((ImageView)helper.getView(img));
            }
        } else {
            Glide.with(getContext()).clear((ImageView)helper.getView(img));
        }

    }
}
