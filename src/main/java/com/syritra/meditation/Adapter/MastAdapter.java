/*
 * Lays out the sections of a content page. Each section gets a title, a "more" link and a nested
 * RecyclerView whose layout manager, spacing and adapter depend on the section type, 1 to 5. The
 * page key, test flag, activity and special type given to the constructor are passed on to every
 * nested adapter and, as intent extras, to AlbumListActivity.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.AlbumListActivity;
import com.syritra.meditation.entry.PagerMastBean;
import com.syritra.meditation.utils.GridSpacingItemDecoration;
import com.syritra.meditation.utils.SpacesItemDecoration;

import java.util.List;

public class MastAdapter extends BaseMultiItemQuickAdapter<PagerMastBean.DataBean.SectionsBean, BaseViewHolder> {
    private int size;
    /**
     * Each field holds only the adapter created for the most recently bound section of its type.
     */
    private MastAlbumBigAdtper albumBigAdtper;
    private MastFieldAdatper fieldAdatper;
    private NatureAdatper natureAdatper;
    private MastFindAdatper findAdatper;
    private RelationAdapter relationAdapter;
    List<PagerMastBean.DataBean.SectionsBean.EditionsBean> editions;
    private int allType;
    private boolean isTest;
    private String pagerKey;
    private Activity activity;

    public MastAdapter(String pagerKey, boolean isTest, FragmentActivity activity, int specialType, List<PagerMastBean.DataBean.SectionsBean> data, int size) {
        super(data);
        // 1综合，2领域，3冥想性质，4标签，5合辑
        addItemType(1, R.layout.tab_album);
        addItemType(2, R.layout.tab_album);
        addItemType(3, R.layout.tab_album);
        addItemType(4, R.layout.tab_album);
        addItemType(5, R.layout.tab_album);
        this.allType = specialType;
        this.size = size;
        this.isTest = isTest;
        this.pagerKey = pagerKey;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PagerMastBean.DataBean.SectionsBean item) {
        // Holders are kept out of the recycled pool, so an inner RecyclerView that gained an item
        // decoration for types 2 and 4 is not reused for another section.
        helper.setIsRecyclable(false);
        // Every listed type takes the same path; a type outside 1 to 5 leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1:
                initMastData(helper.getItemViewType(), helper, item);
                break;
            case 2:
                initMastData(helper.getItemViewType(), helper, item);
                break;
            case 3:
                initMastData(helper.getItemViewType(), helper, item);
                break;
            case 4:
                initMastData(helper.getItemViewType(), helper, item);
                break;
            case 5:
                initMastData(helper.getItemViewType(), helper, item);
                break;
        }
    }

    private void initMastData(int type, BaseViewHolder helper, PagerMastBean.DataBean.SectionsBean item) {
        LinearLayout more = helper.getView(R.id.album_much_lei);
        // "More" opens the full list for this section, passing its id, name, view type and the
        // page's flags.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AlbumListActivity.class);
                intent.putExtra("albums", item.getId());
                intent.putExtra("title", item.getName());
                intent.putExtra("type", type);
                intent.putExtra(getContext().getString(R.string.isTest), isTest);
                intent.putExtra(getContext().getString(R.string.pagerKey), pagerKey);
                intent.putExtra("specialType", allType);
                getContext().startActivity(intent);
            }
        });
        helper.setText(R.id.album_title, item.getName());
        RecyclerView recyclerView_item = helper.getView(R.id.tab_album_rev);//无论使用哪个布局都取得id
        // Type 1 is a vertical list, 2 a two-column grid, 3 and 4 horizontal rows, and 5 a
        // vertical card list; each gets a fresh adapter over the section's editions.
        switch (type) {
            case 1:
                recyclerView_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                albumBigAdtper = new MastAlbumBigAdtper(isTest, pagerKey, activity, allType, R.layout.album_item_big, item.getEditions());
                recyclerView_item.setAdapter(albumBigAdtper);
                break;
            case 2:
                RecyclerView.LayoutManager layoutManager_2f = new GridLayoutManager(getContext(), 2);
                // The grid decoration gets arguments 2, 45 and true, matching the two columns of
                // the layout manager.
                recyclerView_item.addItemDecoration(new GridSpacingItemDecoration(2, 45, true));
                recyclerView_item.setLayoutManager(layoutManager_2f);
                fieldAdatper = new MastFieldAdatper(isTest, pagerKey, activity, allType, R.layout.tab_field_item, item.getEditions());
                recyclerView_item.setAdapter(fieldAdatper);
                break;
            case 3:
                recyclerView_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                natureAdatper = new NatureAdatper(isTest, pagerKey, activity, allType, R.layout.tab_nature, item.getEditions());
                recyclerView_item.setAdapter(natureAdatper);
                break;
            case 4:
                RecyclerView.LayoutManager layoutManager_2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                // Spacing for the horizontal tag row, with arguments 45 and 5.
                recyclerView_item.addItemDecoration(new SpacesItemDecoration(45, 5));
                recyclerView_item.setLayoutManager(layoutManager_2);
                relationAdapter = new RelationAdapter(isTest, pagerKey, activity, allType, R.layout.tab_relation, item.getEditions());
                recyclerView_item.setAdapter(relationAdapter);
                break;
            case 5:
                recyclerView_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                findAdatper = new MastFindAdatper(isTest, pagerKey, activity, allType, R.layout.find_card_item, item.getEditions());
                recyclerView_item.setAdapter(findAdatper);
                break;
        }
    }
}
