/*
 * Binds the related-course tiles on the main screen. Each tile shows the edition name and a
 * picture, and allType decides which picture for the whole adapter. A tap on an item in the
 * home100Id category either opens the buy dialog for trial users or posts a Tab_msg event for
 * everyone else. Any other item opens ClsTimeActivity for its album, and an analytics event is
 * logged only for users who are not on trial.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.ClsTimeActivity;
import com.syritra.meditation.entry.PagerMastBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Tab_msg;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.PayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面相关课程适配器
 */
public class RelationAdapter extends BaseQuickAdapter<PagerMastBean.DataBean.SectionsBean.EditionsBean, BaseViewHolder> {

    /**
     * A value of 1 selects getAllPicIndex(); any other value selects getPicIndex().
     */
    private int allType;
    private String pagerKey;
    Activity activity;
    private boolean isTest;


    /**
     * @param isTest    是否为体验用户
     * @param pager     页面标识
     * @param allType   1---加载 allPicIndex；其他---加载 picIndex
     * @param activity  宿主activity
     * @param layoutId  绑定布局
     * @param restItems 数据
     */
    public RelationAdapter(boolean isTest, String pager, Activity activity, int allType, int layoutId, List<PagerMastBean.DataBean.SectionsBean.EditionsBean> restItems) {
        super(layoutId, restItems);
        this.allType = allType;
        this.isTest = isTest;
        this.pagerKey = pager;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PagerMastBean.DataBean.SectionsBean.EditionsBean item) {
        // Rows are not recycled, so the listener set below stays bound to this item's view.
        helper.setIsRecyclable(false);
        helper.setText(R.id.relation_title, item.getName());

        if (allType == 1) {
            Glide.with(getContext()).load(item.getAllPicIndex()).into((ImageView) helper.getView(R.id.relation_img));
        } else {
            Glide.with(getContext()).load(item.getPicIndex()).into((ImageView) helper.getView(R.id.relation_img));
        }

        RelativeLayout relativeLayout = helper.getView(R.id.relation_onclick);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items whose category id equals MainFragment.home100Id do not open an album:
                // trial users get the buy dialog, and everyone else posts Tab_msg(true) on the
                // default EventBus for its subscribers.
                if (MainFragment.home100Id == item.getCategoryId()) {
                    if (isTest) {
                        PayUtils.getDefault().showBuyDiaLog(activity, pagerKey, false);
                    } else {
                        EventBus.getDefault().post(new Tab_msg(true));
                    }
                } else {
                    Intent intent = new Intent(getContext(), ClsTimeActivity.class);

                    // These extra keys come from string resources, so the receiving activity must
                    // read them with the same resources.
                    intent.putExtra(getContext().getString(R.string.isTest), isTest);
                    intent.putExtra(getContext().getString(R.string.pagerKey), pagerKey);

                    intent.putExtra("albumId_cls", item.getId());
                    intent.putExtra("albumId_cls_img", item.getPicOther());
                    getContext().startActivity(intent);
                    if (!isTest) {
                        // The item id is sent as a string together with the abTest string resource
                        // and the item name.
                        ALILogUtlis.getInstance().log(getContext(), "scene_click_album", getContext().getString(R.string.abTest), item.getId() + "", item.getName(), null);
                    }
                }
            }
        });

    }
}
