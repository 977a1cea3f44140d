/*
 * Binds each section of a yoga-year page by filling the row's nested RecyclerView with a layout
 * manager, child adapter and click handlers chosen by the section's scene type. Types 1 and 2 list
 * the section's data entries. Types 4, 5 and 6 list its plate albums under a title bar that opens
 * a fuller page for the section. Each item tap in a nested list passes the shared AntiShake check
 * before an Activity is started. Album taps from types 4 to 6 all go through jumpClsList, which
 * picks the Activity from the album's own type.
 */
package com.syritra.meditation.Adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.Adapter.YogaAdatper.BigAdatper;
import com.syritra.meditation.Adapter.YogaAdatper.DXAdatper;
import com.syritra.meditation.Adapter.YogaAdatper.PlanAdatper;
import com.syritra.meditation.Adapter.YogaAdatper.SmallAdatper;
import com.syritra.meditation.Adapter.YogaAdatper.StdPlanAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.AlbumListActivity;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.YogaExerciseActivity;
import com.syritra.meditation.activity.studyPlan.PlanDetailsActivity;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.activity.yogaYearCls.YogaAlbumeActivity;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.utils.AntiShake;
import com.syritra.meditation.utils.GridSpacingItemDecoration;

import java.util.List;

/**
 * Each bind replaces the nested adapter field for its scene type with a fresh instance, so those
 * fields only reference the adapter of the section of that type bound most recently.
 */
public class YogaYearMastAdatper extends BaseQuickAdapter<YogaYearBean.DataBeanX, BaseViewHolder> {
    List<YogaYearBean.DataBeanX.DataBean> list;
    DXAdatper dxAdatper;
    PlanAdatper planAdatper;
    StdPlanAdatper stdPlanAdatper;
    SmallAdatper smallAdatper;
    BigAdatper bigAdatper;
    /**
     * Set once in the constructor and copied into every Intent this adapter starts, from both the
     * section title bars and the item taps.
     */
    private int channelId;
    /**
     * One AntiShake instance is shared by all rows and all nested adapters, and it is always given
     * the clicked view's id.
     */
    AntiShake util=new AntiShake();


    public YogaYearMastAdatper(int channelId, int layoutResId, List<YogaYearBean.DataBeanX> data) {
        super(layoutResId, data);
        this.channelId = channelId;
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearBean.DataBeanX item) {
        // Rows are not recycled, so each holder keeps the nested adapter and listeners built for
        // its own section instead of reusing ones set up for another scene type.
        helper.setIsRecyclable(false);
        RelativeLayout tagLayout = helper.getView(R.id.tag_layout);
        RecyclerView recyclerView = helper.getView(R.id.item_rev);
        TextView tagTxt = helper.getView(R.id.tag_title);
        // Type 1 is a 4-column grid, 2 a vertical plan list, 4 and 6 vertical card lists, and 5 a
        // 2-column grid. Any other scene type matches no case, so nothing is configured for the
        // row.
        switch (item.getSceneType()) {
            case 1:
                // Types 1 and 2 show the fen_ge divider and hide the title bar. Types 4 to 6 leave
                // both as the layout sets them and fill the title from item.getName().
                helper.getView(R.id.fen_ge).setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
               dxAdatper = new DXAdatper(R.layout.yoga_head_tab_nature, item.getData());
                recyclerView.setAdapter(dxAdatper);
                dxAdatper.addChildClickViewIds(R.id.item_click);
                dxAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        //防止重复点击
                        if(util.check(view.getId())){
                            return;
                        }
                        Intent clsIntent = new Intent(getContext(), YogaAlbumeActivity.class);
                        // The position indexes item.getData() directly. That list is the one
                        // handed to DXAdatper, and no header is added to it here.
                        YogaYearBean.DataBeanX.DataBean bean = item.getData().get(position);
                        clsIntent.putExtra(getContext().getString(R.string.hot_id), bean.getId());
                        clsIntent.putExtra("channelId", channelId);
                        getContext().startActivity(clsIntent);
                    }
                });
                break;
            case 2:
                helper.getView(R.id.fen_ge).setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.GONE);
                // The header and footer are inflated fresh on each bind with no parent. Each
                // section therefore gets its own footer, whose icon, text and click area the
                // expand listener below captures.
                View headView = LayoutInflater.from(getContext()).inflate(R.layout.yoga_year_stu_item_head, null);
                View footView= LayoutInflater.from(getContext()).inflate(R.layout.yoga_std_show_foot, null);
                TextView showTxt=footView.findViewById(R.id.show_txt);
                ImageView icon=footView.findViewById(R.id.stu_icon);
                LinearLayout layou=footView.findViewById(R.id.show_layout);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // Every entry after the first has its show flag cleared before the adapter is
                // built, while the first keeps the value the data carries. For example, with three
                // entries, indexes 1 and 2 get setShowLayout(false) and index 0 is untouched.
                if(item.getData().size()>1){
                    for(int i=0;i<item.getData().size();i++){
                        if(i>0){
                            item.getData().get(i).setShowLayout(false);
                        }
                    }
                }
               stdPlanAdatper = new StdPlanAdatper(channelId, R.layout.yoga_year_pager_stu_tiem, item.getData());
                recyclerView.setAdapter(stdPlanAdatper);
                // The header is added only for a non-empty list, and the footer only for more than
                // one entry. An empty section therefore shows just the divider and an empty list.
                if(item.getData().size()!=0){
                    stdPlanAdatper.addHeaderView(headView);
                }
                // The expand/collapse footer exists only for more than one entry. Each tap
                // alternates between 展开 (stu_xia icon, isShowLayout(false)) and 收起 (stu_shuang
                // icon, isShowLayout(true)). Each row keeps the state it applied last.
                final StdPlanAdatper rowAdatper = stdPlanAdatper;
                // A one-element array lets the anonymous listener flip this row's state. It starts
                // false, so the first tap takes the else branch and switches to 收起. rowAdatper is
                // a local copy because the stdPlanAdatper field is replaced by later binds, and
                // the listener must keep this row's adapter.
                final boolean[] rowShow = {false};
                if(item.getData().size() > 1){
                             stdPlanAdatper.addFooterView(footView);
                             layou.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     if(rowShow[0]){
                                         icon.setImageResource(R.drawable.stu_xia);
                                         showTxt.setText("展开");
                                         rowShow[0]=false;
                                         rowAdatper.isShowLayout(false);
                                     }else{
                                         icon.setImageResource(R.drawable.stu_shuang);
                                         showTxt.setText("收起");
                                         rowShow[0]=true;
                                         rowAdatper.isShowLayout(true);
                                     }
                                 }
                             });
               }
                // Only taps on fu_layout are reported. The handler uses the position directly as
                // an index into item.getData() to read the entry's albumPlanId.
                stdPlanAdatper.addChildClickViewIds(R.id.fu_layout);
                stdPlanAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // A true result from the shared AntiShake drops the tap. The same guard
                        // runs first in every nested item-tap handler in this adapter, but not in
                        // the title-bar handlers.
                        if(util.check(view.getId())){
                            return;
                        }
                        Intent intent=new Intent(getContext(), YogaPlanActivity.class);
                        intent.putExtra(getContext().getString(R.string.channelId),channelId);
                        // The plan id comes from the tapped entry, while channelId is the
                        // adapter-wide value from the constructor.
                        intent.putExtra(getContext().getString(R.string.zhuanjiId),item.getData().get(position).getAlbumPlanId());
                        getContext().startActivity(intent);
                    }
                });
                break;
            case 4:
                // Type 4 shows plate albums as large cards. Its title bar opens AlbumListActivity
                // with albume_type 5, the section name as title, the section id under albume_id,
                // and is_yoga_year set to true.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
                tagTxt.setText(item.getName());
                bigAdatper = new BigAdatper(R.layout.yoga_lx_card_item, item.getPlateAlbums());
                recyclerView.setAdapter(bigAdatper);
                 tagLayout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Intent intent=new Intent(getContext(),AlbumListActivity.class);
                         intent.putExtra(getContext().getString(R.string.albume_type),5);
                         intent.putExtra("title", item.getName());
                         intent.putExtra(getContext().getString(R.string.albume_id),item.getId());
                         intent.putExtra(getContext().getString(R.string.is_yoga_year),true);
                         intent.putExtra(getContext().getString(R.string.channelId),channelId);
                         getContext().startActivity(intent);
                     }
                 });

                 // Card taps look up the album at the same position in item.getPlateAlbums(), the
                 // list BigAdatper was built from, and let jumpClsList choose the destination.
                 bigAdatper.addChildClickViewIds(R.id.find_item_onclick);
                  bigAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                      @Override
                      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                          if(util.check(view.getId())){
                              return;
                          }

                          YogaYearBean.DataBeanX.PlateAlbumsBean bean = item. getPlateAlbums().get(position);
                          jumpClsList(bean);
                      }
                  });
                break;
            case 5:
                // Type 5 shows plate albums two per row, spaced by GridSpacingItemDecoration, and
                // routes card taps through jumpClsList in the same way as type 4.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));
                tagTxt.setText(item.getName());
                smallAdatper = new SmallAdatper(R.layout.tab_field_item, item.getPlateAlbums());
                recyclerView.setAdapter(smallAdatper);
                smallAdatper.addChildClickViewIds(R.id.field_item_click);
                 smallAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                     @Override
                     public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                       if(util.check(view.getId())){
                           return;
                       }
                         YogaYearBean.DataBeanX.PlateAlbumsBean bean = item.getPlateAlbums().get(position);
                         jumpClsList(bean);
                     }
                 });
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent filedIntent = new Intent(getContext(), AlbumListActivity.class);
                        // This title bar carries the same extras as the type 4 one, except that
                        // albume_type is 4 instead of 5.
                        filedIntent.putExtra(getContext().getString(R.string.albume_type), 4);
                        filedIntent.putExtra("title", item.getName());
                        filedIntent.putExtra(getContext().getString(R.string.albume_id), item.getId());
                        filedIntent.putExtra(getContext().getString(R.string.channelId),channelId);
                        filedIntent.putExtra(getContext().getString(R.string.is_yoga_year),true);
                        getContext().startActivity(filedIntent);
                    }
                });
                break;
            case 6:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                tagTxt.setText(item.getName());
               // Type 6 lists plate albums as find cards. Its title bar opens PlanDetailsActivity
               // instead of an album list, passing the section name under title_name and the
               // section id under zhuanjiId.
               planAdatper = new PlanAdatper(R.layout.yoga_find_card_item, item.getPlateAlbums());
                recyclerView.setAdapter(planAdatper);
                planAdatper.addChildClickViewIds(R.id.find_item_onclick);
                planAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if(util.check(view.getId())){
                            return;
                        }
                        YogaYearBean.DataBeanX.PlateAlbumsBean bean = item.getPlateAlbums().get(position);
                        jumpClsList(bean);
                    }
                });
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PlanDetailsActivity.class);
                        intent.putExtra(getContext().getString(R.string.title_name), item.getName());
                        intent.putExtra(getContext().getString(R.string.zhuanjiId), item.getId());
                        intent.putExtra(getContext().getString(R.string.channelId), channelId);
                        intent.putExtra(getContext().getString(R.string.is_yoga_year), true);
                        getContext().startActivity(intent);

                    }
                });


                break;
        }
    }

    /**
     * Opens the page for a plate album according to its type. Each case passes the album's
     * courseAlbumId under zhuanjiId along with channelId: type 1 opens YogaExerciseActivity, 2
     * opens OneHundredActivity, and 3 opens YogaPlanActivity. Any other type starts nothing.
     */
    private void jumpClsList(YogaYearBean.DataBeanX.PlateAlbumsBean bean) {
        Intent clsIntent;
        switch (bean.getType()){
            case 1:
                clsIntent = new Intent(getContext(), YogaExerciseActivity.class);
                clsIntent.putExtra(getContext().getString(R.string.zhuanjiId), bean.getCourseAlbumId());
                clsIntent.putExtra(getContext().getString(R.string.channelId), channelId);
                getContext().startActivity(clsIntent);
                break;
            // Type 2 is the only case that also sets is_yoga_year and the literal isIneresnt extra
            // to true.
            case 2:
                clsIntent = new Intent(getContext(), OneHundredActivity.class);
                clsIntent.putExtra(getContext().getString(R.string.channelId), channelId);
                Log.e("channId",""+channelId);
                clsIntent.putExtra(getContext().getString(R.string.zhuanjiId), bean.getCourseAlbumId());
                clsIntent.putExtra(getContext().getString(R.string.is_yoga_year), true);
                clsIntent.putExtra("isIneresnt", true);
                getContext().startActivity(clsIntent);
                break;
            case 3:
                clsIntent = new Intent(getContext(), YogaPlanActivity.class);
                clsIntent.putExtra(getContext().getString(R.string.zhuanjiId), bean.getCourseAlbumId());
                clsIntent.putExtra(getContext().getString(R.string.channelId), channelId);
                getContext().startActivity(clsIntent);
                break;
        }
    }
}
