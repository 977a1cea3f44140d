/*
 * Shows a vertical list of class entries from a MonitorClassBean and logs lifecycle events under
 * the "my_monitor" name. initView binds the views and creates and attaches
 * MonitorClassPresenterlmpl, and initData then asks that presenter to load. getUrl takes a loaded
 * bean, gives each entry a number, hides the empty-state icon and text, and installs
 * MonitorClassAdatper. The adapter reads those numbers to choose which parts of each row are
 * shown. Each row's button passes its entry's channel code to WXUtils.jumpWXXCX.
 */
package com.syritra.meditation.activity.MyCenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.MonitorClassBean;
import com.syritra.meditation.mvp.presenter.MonitorClassPresenterlmpl;
import com.syritra.meditation.wxapi.WXUtils;

import java.util.List;

public class MonitorClassActivity extends BaseAtivity {


    /**
     * Passed as the name argument of every inputLALogMsg call here, so the onCreate, onPause,
     * onRestart and onDestroy entries all share it.
     */
    private final String logName="my_monitor";
    @BindView(R.id.make_study_back)
    RelativeLayout makeStudyBack;
    @BindView(R.id.make_title)
    TextView makeTitle;
    @BindView(R.id.make_head)
    RelativeLayout makeHead;
    /**
     * Replaced by a new adapter each time getUrl receives a non-empty list.
     */
    MonitorClassAdatper classAdatper;
    @BindView(R.id.cls_rev)
    RecyclerView clsRev;
    @BindView(R.id.clas_icon)
    ImageView clasIcon;
    @BindView(R.id.clas_text)
    TextView clasText;
    MonitorClassPresenterlmpl presenterlmpl;
    private int channelCode100;
    private String name100;
    private String url100;
    private int channelCode365;
    private String name365;
    private String url365;

    @Override
    protected void initData() {
        // Relies on presenterlmpl, which only initView assigns; if this ran before initView the
        // field would still be null and the call would throw a NullPointerException.
        presenterlmpl.loadClassUrl(this);
    }

    @Override
    protected void initView() {
        shows();
        // Fills the @BindView fields; they stay null until this call.
        ButterKnife.bind(this);
        presenterlmpl=new MonitorClassPresenterlmpl();
        presenterlmpl.attachView(this);
        setStatusTextColor(true);
        inputLALogMsg(getApplicationContext(),logName, "onCreate", this.getClass().getSimpleName(),"", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(this,logName, "onPause", this.getClass().getSimpleName(),"", null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(getApplicationContext(),logName, "onRestart", this.getClass().getSimpleName(),"", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        inputLALogMsg(getApplicationContext(),logName, "onDestroy", this.getClass().getSimpleName(),"", null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_monitor_class;
    }

    /**
     * Only the back view is bound to this handler, and it closes the screen.
     */
    @OnClick(R.id.make_study_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.make_study_back:

                finish();
                break;
        }
    }

    /**
     * Starts MakeClassActivity with the URL, class flag and channel code under the extras
     * "flagUrl", "classflag" and "channelCode".
     */
    private void jumpMakeClassData(String flagUrl, String name, int classFlag, int channelCode) {
        Intent intent = new Intent(this, MakeClassActivity.class);
        intent.putExtra("flagUrl", flagUrl);
        intent.putExtra("classflag", classFlag);
        intent.putExtra("channelCode", channelCode);
        startActivity(intent);
    }




    /**
     * Only code 1 counts as success; any other code shows the bean's message in a short toast.
     * With code 1 and an empty list nothing on screen changes.
     */
    public void getUrl(MonitorClassBean bean) {
        if (bean.getCode()==1){
            if (bean.getData().size()!=0){
                // Every entry except the last gets its own index as num, so with three entries the
                // first two become 0 and 1.
                for (int i=0;i<bean.getData().size()-1;i++){
                    bean.getData().get(i).setNum(i);
                }

                // A single entry gets 100, because the loop above ran zero times for it; otherwise
                // the last entry gets 999, so three entries end as 0, 1, 999.
                if(bean.getData().size()==1){
                    bean.getData().get(0).setNum(100);
                }else {
                    bean.getData().get(bean.getData().size()-1).setNum(999);
                }
                clsRev.setVisibility(View.VISIBLE);
                Log.e("aasize",bean.getData().toString());
                // The empty-state icon and text are hidden only once data has arrived.
                clasIcon.setVisibility(View.GONE);
                clasText.setVisibility(View.GONE);
                LinearLayoutManager manager =new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
                clsRev.setLayoutManager(manager);
                classAdatper =new MonitorClassAdatper(R.layout.monitorclass_item,bean.getData(),this);
                clsRev.setAdapter(classAdatper);
            }
        }else {
            Toast.makeText(this,bean.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds one MonitorClassBean.DataBean per row, using the num set in getUrl to pick the row's
     * layout; activity is kept for the click handler.
     */
    public class MonitorClassAdatper extends BaseQuickAdapter<MonitorClassBean.DataBean,BaseViewHolder> {
        Activity activity;

        public MonitorClassAdatper(int layoutResId, List<MonitorClassBean.DataBean> data,Activity activity) {
            super(layoutResId, data);
            this.activity=activity;
        }

        @Override
        protected void convert(BaseViewHolder helper,MonitorClassBean.DataBean dataBean) {
            helper.setText(R.id.banzhang_title, dataBean.getName());

            RelativeLayout funLayout=helper.getView(R.id.fu_layout);
            RelativeLayout layoutLine=helper.getView(R.id.layout_line);
            // Both parts are first reset to visible because RecyclerView reuses row views, and a
            // part hidden for one entry would otherwise stay hidden for the next.
            funLayout.setVisibility(View.VISIBLE);
            layoutLine.setVisibility(View.VISIBLE);
            // num 100 (single entry) keeps fu_layout and hides layout_line; num 0 (first of
            // several) shows both; any other num hides fu_layout, and 999 (last of several) also
            // hides layout_line, so middle rows keep only the line.
            if (dataBean.getNum()==100){
                layoutLine.setVisibility(View.GONE);
            }else if (dataBean.getNum()!=0){
                funLayout.setVisibility(View.GONE);
                if (dataBean.getNum()==999){
                    layoutLine.setVisibility(View.GONE);
                }
            }
            // A new listener is set on every bind so a click always uses the entry now shown in
            // this row; the last argument is fixed at 1.
            helper.getView(R.id.banzhang_100).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXUtils.jumpWXXCX(activity,dataBean.getChannelCode(),1);
                }
            });
        }
    }
}
