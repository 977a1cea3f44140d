/*
 * Shows the course reminder list and a notification-settings prompt. The presenter fetches the
 * list in initData and again in onRestart and hands it to getListData. getListData numbers the
 * rows before it builds the adapter. The adapter calls isOpDialog to show or hide dialog_layout.
 * Every click goes through one ButterKnife handler, where the settings button hides the prompt and
 * opens the system settings page for this app.
 */
package com.syritra.meditation.activity.MyCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syritra.meditation.Adapter.IsClsRemindAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ClsRemindBean;
import com.syritra.meditation.mvp.presenter.IsClsRemindPresenterlmpl;

import java.util.List;

/**
 * 上课提醒：one row per course with its reminder time and switch. When notifications are off, the
 * adapter asks for dialog_layout, which leads to the system notification settings.
 */
public class IsClsRemindActivity extends BaseAtivity implements IsClsRemindAdatper.IsOpenDialog {

    private final String logName = "class_remind";
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.center_beck)
    ImageView centerBeck;
    @BindView(R.id.center_head)
    RelativeLayout centerHead;
    @BindView(R.id.cls_remingd_rev)
    RecyclerView clsRemingdRev;
    @BindView(R.id.fu_layout)
    RelativeLayout fu_layout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.dialog_exit)
    TextView dialogExit;
    @BindView(R.id.jump_set)
    TextView jumpSet;
    @BindView(R.id.dialog_layout)
    RelativeLayout dialogLayout;
    @BindView(R.id.remind_official)
    TextView remindOfficial;
    /**
     * Attached in initView; its answer arrives through getListData.
     */
    IsClsRemindPresenterlmpl presenterlmpl;
    IsClsRemindAdatper remindAdatper;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_is_cls_remind;
    }

    @Override
    protected void initView() {
        shows();
        setStatusTextColor(true);
        presenterlmpl = new IsClsRemindPresenterlmpl();
        presenterlmpl.attachView(this);
        centerTitle.setText("上课提醒");
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void initData() {
        presenterlmpl.getClsRemindData(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the system settings: the notification state may have changed.
        presenterlmpl.getClsRemindData(this);
    }

    /**
     * Rows are numbered from 0; the last row is flagged (numFlag) and a single row gets 999, which
     * the adapter turns into the top, bottom or fully rounded card.
     */
    public void getListData(ClsRemindBean bean) {
        List<ClsRemindBean.DataBean> data = bean.getData();
        // An empty or missing list returns early, which leaves any earlier adapter and rows in
        // place.
        if (data == null || data.size() == 0) {
            return;
        }
        // With three rows the nums become 0, 1 and 2, and row 2 is flagged as the last.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setNum(i);
        }
        data.get(data.size() - 1).setNumFlag(true);
        // With one row, num is first set to 0 and flagged, then overwritten to 999, so that row
        // carries both 999 and the last-row flag.
        if (data.size() == 1) {
            data.get(0).setNum(999);
        }
        // A new layout manager and adapter are set on each load.
        clsRemingdRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        remindAdatper = new IsClsRemindAdatper(R.layout.cls_remind_item, data);
        remindAdatper.setIsOpenDialog(this);
        clsRemingdRev.setAdapter(remindAdatper);
    }

    @Override
    public void isOpDialog(boolean flag) {
        // true shows the prompt and false hides it.
        dialogLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.center_beck, R.id.center_head, R.id.dialog_exit, R.id.jump_set, R.id.dialog_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_beck:
                finish();
                break;
            case R.id.dialog_exit:
            // A tap anywhere on the prompt layout closes it, just like the exit button.
            case R.id.dialog_layout:
                dialogLayout.setVisibility(View.GONE);
                break;
            case R.id.jump_set:
                // The prompt is hidden before leaving, so it is gone when the page returns, and
                // onRestart then reloads the list.
                dialogLayout.setVisibility(View.GONE);
                openNotificationSettings();
                break;
            default:
                break;
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        // From API 26 on, the app's own notification page is opened by action and package extra.
        // Older versions fall back to the app details page, addressed by a package: uri built from
        // getPackageName.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
