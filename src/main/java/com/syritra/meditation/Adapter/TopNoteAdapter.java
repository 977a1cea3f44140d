/*
 * Binds each note row: avatar, name, text, optional picture, pinned badge, creation date, praise
 * icon and count, a share button and an expand/collapse toggle. The praise flag and count live in
 * one-element arrays that the row's praise click listener shares with handleNoteClick, which flips
 * them at once and gives the NoteListener an undo. Dates are formatted in GMT+08 from millisecond
 * timestamps passed as strings.
 */
package com.syritra.meditation.Adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.StudyNoteBean;
import com.syritra.meditation.entry.TopNoteBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TopNoteAdapter extends BaseQuickAdapter<TopNoteBean.DataBean, BaseViewHolder> {
    /**
     * Share and praise clicks call this without a null check, so it must be set before any row is
     * clicked.
     */
    private NoteListener noteListener;

    public void setNoteListener(NoteListener noteListener){
        this.noteListener=noteListener;
    }
    public interface NoteListener{
        void showShareWindow(String text);
        /**
         * Receives the note id and the flag from before the toggle; running undo restores the
         * row's flag and count in both the arrays and the item.
         */
        void onClickGood(long id, int count, ImageView imageView, Runnable undo);
    }

    public TopNoteAdapter(int layoutResId, List<TopNoteBean.DataBean> data) {
        super(layoutResId, data);
    }
    public void setData(List<StudyNoteBean.DataBean.ListBean> mEntryList){

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TopNoteBean.DataBean item) {

        // Keeps this holder out of recycling, so the text view whose line limit records the
        // expanded state, and the listeners set below, stay with this item.
        helper.setIsRecyclable(false);
        RelativeLayout isShow=helper.getView(R.id.is_show_layout);
        TextView msg=helper.getView(R.id.item_msg);
        TextView msg1=helper.getView(R.id.item_msg1);
        msg1.setText(item.getText());
        msg.setText(item.getText());
        TextView tag=helper.getView(R.id.item_tag);
        ImageView img=helper.getView(R.id.item_img);
        TextView istext=helper.getView(R.id.isShow);
        TextView topTag=helper.getView(R.id.top_icon);
        ImageView shareBtn=helper.getView(R.id.share_btn);
        ImageView praiseBtn=helper.getView(R.id.praise_btn);
        TextView praiseNum=helper.getView(R.id.praise_num);
        img.setVisibility(View.VISIBLE);
        // One-element arrays let the click listener change the count and the praised flag. They
        // start from the item, and each change is written back to it, so a redraw keeps it.
        final int[] state = {item.getThumbUpNum()};
        final int[] stateNum={item.getHasThumbUp()};
        Log.e("statePraiseList",""+item.getHasThumbUp());
        if(stateNum[0]==1){
            Glide.with(getContext()).load(R.drawable.praise_true).into(praiseBtn);
        }else {
            Glide.with(getContext()).load(R.drawable.praise_false).into(praiseBtn);
        }
        praiseNum.setText(""+state[0]);
        shareBtn.setOnClickListener(v -> noteListener.showShareWindow(item.getText()));
        praiseBtn.setOnClickListener(new TopNoteClickListener(this, item, stateNum, praiseBtn, state, praiseNum));
        ImageLoaderManager.loadImage(getContext(),item.getPic(), helper.getView(R.id.item_note_img));
        if(item.getMarkTop()==1){
            topTag.setVisibility(View.VISIBLE);
        }else {
            topTag.setVisibility(View.GONE);
        }
        // The picture view is shown only for a non-empty URL, though the load above is requested
        // either way.
        if(!item.getPic().equals("")){
            helper.getView(R.id.item_note_img).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_note_img).setVisibility(View.GONE);
        }
        ImageLoaderManager.loadCircleImage(getContext(),item.getHeadImg(), helper.getView(R.id.item_head_img));
        helper.setText(R.id.item_name,item.getNickName());
        // A note from the current year shows month, day and time; otherwise the year is added,
        // e.g. timestamp 0 falls in 1970 and shows "1970-01-01  08:00".
        String yearNowStr=stampToDateYear(item.getCreateTime()+"");
        String yearNowStrStart=stampToDateYear(System.currentTimeMillis()+"");
        if(yearNowStr.equals(yearNowStrStart)){
            tag.setText(stampToDate(item.getCreateTime()+""));
        }else {
            tag.setText(stampToDateYesYear(item.getCreateTime()+""));
        }
        // The line count is known only after layout, so the check is posted; 4 lines shows the
        // toggle, 3 hides it.
        msg1.post(new Runnable() {

            @Override

            public void run() {
                int lines = msg1.getLineCount();

                if(lines >3){
                    isShow.setVisibility(View.VISIBLE);
                }else
                    isShow.setVisibility(View.GONE);

            }

        });
        isShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row reads its own expanded state from the line limit of its text view.
                if(msg.getMaxLines()==100){
                    // 100 means expanded, so this collapses to 3; any other limit, including the
                    // layout's first one, counts as collapsed.
                    msg.setMaxLines(3);
                    istext.setText("展开");
                    Glide.with(getContext()).load(R.drawable.std_show).into(img);

                }else {

                    msg.setMaxLines(100);
                    istext.setText("收起");
                    Glide.with(getContext()).load(R.drawable.std_gone).into(img);
                }
            }
        });

    }

    void handleNoteClick(TopNoteBean.DataBean item, int[] stateNum, ImageView praiseBtn, int[] state, TextView praiseNum, View v) {
        // The listener gets the flag from before the toggle, so 1 means "was praised".
        // Example: praised with a count of 5 sends 1, then shows 4. If the request fails, undo puts
        // the flag and the count back.
        final int oldFlag = stateNum[0];
        final int oldCount = state[0];
        // onClickGood runs before the flip below, so oldFlag and oldCount are copied first while
        // the arrays still hold the old values.
        noteListener.onClickGood(item.getId(),stateNum[0],praiseBtn, new Runnable() {
            @Override
            public void run() {
                stateNum[0] = oldFlag;
                state[0] = oldCount;
                item.setHasThumbUp(oldFlag);
                item.setThumbUpNum(oldCount);
                praiseNum.setText(""+oldCount);
            }
        });
        // Flag 1 becomes 0 and the count drops by one; any other flag becomes 1 and it rises, e.g.
        // 0 and 5 give 1 and 6.
        if (stateNum[0] == 1) {
            stateNum[0] = 0;
            state[0]--;
        } else {
            stateNum[0] = 1;
            state[0]++;
        }
        item.setHasThumbUp(stateNum[0]);
        item.setThumbUpNum(state[0]);
        praiseNum.setText(""+state[0]);
    }

    /**
     * Parses the string as epoch milliseconds, throwing NumberFormatException if it is not a
     * number, then formats month-day and hour-minute.
     */
    private String stampToDate(String s){
        // This sets the process-wide default zone, so the formatter built next, and any later
        // default-zone use, works in GMT+08.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        String res;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM-dd  HH:mm");
        long lt=new Long(s);

        Date date=new Date(lt);
        res=simpleDateFormat.format(date);
        return res;
    }
    public String stampToDateYesYear(String s){
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        String res;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        long lt=new Long(s);

        Date date=new Date(lt);
        res=simpleDateFormat.format(date);
        return res;
    }
    /**
     * Only the four-digit year, compared against the current one to pick a format.
     */
    private String stampToDateYear(String s){
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        String res;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy");
        long lt=new Long(s);

        Date date=new Date(lt);
        res=simpleDateFormat.format(date);
        return res;
    }
}
