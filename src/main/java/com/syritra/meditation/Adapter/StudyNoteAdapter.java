/*
 * Binds the user's study notes: each row shows the note text, an optional picture, the author's
 * avatar and name, the creation time with the channel name, and the course hour name. The note
 * text goes into two views; after layout, item_msg1 is measured to decide whether the
 * expand/collapse control appears. Tapping that control switches item_msg between one line and 100
 * lines. setData replaces the whole list through setList.
 */
package com.syritra.meditation.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.StudyNoteBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

/**
 * 我的笔记适配器
 */

public class StudyNoteAdapter extends BaseQuickAdapter<StudyNoteBean.DataBean.ListBean, BaseViewHolder> {

    private List<StudyNoteBean.DataBean.ListBean> data;

    public StudyNoteAdapter(int layoutResId, List<StudyNoteBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    /**
     * Replaces the shown list and redraws all rows.
     */
    public void setData(List<StudyNoteBean.DataBean.ListBean> data) {
        this.data = data;
        setList(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StudyNoteBean.DataBean.ListBean item) {
        // Rows are not recycled, so the posted measurement and the expanded state stay with this
        // row's views.
        helper.setIsRecyclable(false);
        final TextView into_card = helper.getView(R.id.into_card);
        final RelativeLayout is_show_layout = helper.getView(R.id.is_show_layout);
        final TextView item_msg = helper.getView(R.id.item_msg);
        final TextView item_msg1 = helper.getView(R.id.item_msg1);
        item_msg1.setText(item.getNoteText());
        item_msg.setText(item.getNoteText());
        final TextView item_tag = helper.getView(R.id.item_tag);
        final ImageView item_img = helper.getView(R.id.item_img);
        final TextView isShow = helper.getView(R.id.isShow);
        item_img.setVisibility(View.VISIBLE);
        into_card.setText(item.getCourseHourName());
        // The picture is loaded before the visibility check; an empty string hides the view, and a
        // null getNotePic() throws at the equals call below.
        ImageLoaderManager.loadImage(getContext(), item.getNotePic(), (ImageView) helper.getView(R.id.item_note_img));
        if (!item.getNotePic().equals("")) {
            helper.getView(R.id.item_note_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_note_img).setVisibility(View.GONE);
        }
        ImageLoaderManager.loadCircleImage(getContext(), item.getHeadImg(), (ImageView) helper.getView(R.id.item_head_img));
        helper.setText(R.id.item_name, item.getNickName());
        item_tag.setText(item.getCreateTimeStr() + "  " + item.getChannelName());
        final RelativeLayout finalIs_show_layout = is_show_layout;
        // 文字超过一行时才显示展开/收起按钮
        item_msg1.post(new Runnable() {
            @Override
            public void run() {
                int i = item_msg1.getLineCount();
                if (i > 1) {
                    finalIs_show_layout.setVisibility(View.VISIBLE);
                } else {
                    finalIs_show_layout.setVisibility(View.GONE);
                }
            }
        });
        is_show_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row reads its own expanded state from the line limit of its text view.
                if (item_msg.getMaxLines() == 100) {
                    item_msg.setMaxLines(1);
                    isShow.setText("展开");
                    Glide.with((Context) getContext()).load(R.drawable.std_show).into(item_img);

                } else {
                    item_msg.setMaxLines(100);
                    isShow.setText("收起");
                    Glide.with((Context) getContext()).load(R.drawable.std_gone).into(item_img);

                }
            }
        });
    }
}
