/*
 * Lets the user pick a Lelink casting receiver and start the video on it. initData reads the video
 * url and start position, binds the Lelink SDK and builds the browse, connect and player
 * listeners; only a successful bind leads to initLeBo, which registers them and starts browsing.
 * Browse results fill a list, and tapping an entry connects; on connection the video plays from
 * seekTo and the activity finishes with result 1. Refresh restarts browsing, stop finishes with
 * result 2, and playback positions are copied into static fields of the video pages.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;

import java.util.ArrayList;
import java.util.List;

public class LeBoActivity extends BaseAtivity {


    @BindView(R.id.load_txt)
    TextView loadTxt;
    @BindView(R.id.load_foot)
    RelativeLayout loadFoot;
    /**
     * Receiver set by onConnect.
     */
    LelinkServiceInfo lelinkServiceInfo;
    @BindView(R.id.no_iphone)
    TextView noIphone;
    @BindView(R.id.touping_list)
    ListView touPing;
    @BindView(R.id.reftesh_btn)
    ImageView refteshBtn;
    @BindView(R.id.stop_screen)
    ImageView stopScreen;
    /**
     * Parallel to toupingList: index i holds the display name of the receiver at index i there, so
     * a tapped row index selects its receiver.
     */
    private List<String> toupingListStr = new ArrayList<>();
    private List<LelinkServiceInfo> toupingList = new ArrayList<>();
    private int REFRESH_LIST = 102;
    private int PLAY_LEBO = 101;
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_LIST) {
            } else if (msg.what == PLAY_LEBO) {
            }
        }
    };
    private String url;

    private IBrowseListener browserListener;
    private LelinkPlayerInfo lelinkPlayerInfo;

    private IConnectListener iConnectListener;
    /**
     * False after a failed browse, true once a receiver connects; it travels back to the caller in
     * the result intent.
     */
    private boolean isSuccess;
    /**
     * True while a search is running (set by initLeBo and refresh) and false once a browse
     * succeeds; row taps are ignored while it is true, and the 6-second timer shows the no-device
     * view only if it is still true.
     */
    private boolean seekFlag;
    /**
     * Start position for playback on the receiver, from the "seekTo" extra, defaulting to 0.
     */
    private int seekTo;
    private ILelinkPlayerListener playerListener;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_le_bo;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("video_url");
        seekTo = intent.getIntExtra("seekTo", 0);
        Log.e("seeTo",seekTo+"");
        Log.e("lebo_url", url);
        refteshBtn.setVisibility(View.GONE);
        loadFoot.setVisibility(View.VISIBLE);
        // The bind callback's result is moved to the UI thread before touching views; on false
        // nothing more happens and the loading footer stays up. initLeBo reads the listener fields
        // assigned further down this method, so they must be set by the time the posted runnable
        // runs.
        LelinkSourceSDK.getInstance().bindSdk(getApplicationContext(), "YOUR_LEBO_APP_ID", "YOUR_LEBO_APP_SECRET", new IBindSdkListener() {
            @Override
            public void onBindCallback(final boolean b) {
                Log.e("lebo", b + "");
                LeBoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (b) {
                            initLeBo();
                        }
                    }
                });
            }
        });

        browserListener = new IBrowseListener() {
            @Override
            public void onBrowse(final int stateCode, final List<LelinkServiceInfo> list) {
                Log.e("lebo", "搜索暂停");
                LeBoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("leboList", stateCode + "-" + toupingList.size());
                        // Only -1 and 1 are handled directly; every other state code is treated as
                        // search still in progress.
                        switch (stateCode) {
                            // 浏览失败
                            case -1:
                                Log.e("lebo", "搜索完成2");

                                // A failed browse hides the list and loading footer and offers
                                // refresh with the no-device message.
                                isSuccess = false;
                                noIphone.setVisibility(View.VISIBLE);
                                refteshBtn.setVisibility(View.VISIBLE);
                                touPing.setVisibility(View.GONE);
                                loadFoot.setVisibility(View.GONE);
                                break;
                            // 浏览成功
                            case 1:
                                // Clearing seekFlag enables row taps, and browsing is stopped
                                // before the lists are rebuilt from this result.
                                seekFlag = false;
                                LelinkSourceSDK.getInstance().stopBrowse();
                                toupingList.clear();
                                toupingListStr.clear();
                                Log.e("leboList", "搜索完成1");

                                // An empty result shows the no-device view; the list itself was
                                // already hidden when the search started.
                                if (list.size() != 0) {
                                    for (LelinkServiceInfo screen :
                                            list) {
                                        toupingList.add(screen);
                                        toupingListStr.add(screen.getName());
                                        Log.e("leboList", screen.getName() + "-" + screen.getPackageName());

                                    }
                                    // A new adapter over the name list is set on each successful
                                    // browse, so rows match the rebuilt toupingList.
                                    touPing.setAdapter(new ArrayAdapter<>(getBaseContext(), R.layout.lebo_list_text_item, R.id.bonus_item_txt, toupingListStr));
                                    touPing.setVisibility(View.VISIBLE);
                                    loadFoot.setVisibility(View.GONE);
                                    noIphone.setVisibility(View.GONE);
                                    refteshBtn.setVisibility(View.VISIBLE);

                                } else {
                                    noIphone.setVisibility(View.VISIBLE);
                                    refteshBtn.setVisibility(View.VISIBLE);
                                    loadFoot.setVisibility(View.GONE);
                                }
                                break;
                            // 其他状态：若 6 秒后仍在搜索则显示无设备
                            default:
                                // Each in-progress callback schedules its own check; seekFlag is
                                // read when the timer fires, so a success or failure in the
                                // meantime means the check does nothing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (seekFlag) {
                                            noIphone.setVisibility(View.VISIBLE);
                                            refteshBtn.setVisibility(View.VISIBLE);
                                            touPing.setVisibility(View.GONE);
                                            loadFoot.setVisibility(View.GONE);
                                        }
                                    }
                                }, 6 * 1000);
                                break;
                        }
                    }
                });
            }
        };
        playerListener = new ILelinkPlayerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }


            /**
             * 	播放错误
             */
            @Override
            public void onError(int i, int i1) {
            }


            @Override
            public void onSeekComplete(int i) {
                Log.e("leboBoFang", i+"_");
            }

            @Override
            public void onInfo(int i, int j) {
                Log.e("leboBoFang", i+"_"+j);

            }

            @Override
            public void onLoading() {
                Log.e("leboBoFang","开始播放");
            }

            /**
             * 	LELINK播放状态回调
             */
            @Override
            public void onPositionUpdate(long duration, long position) {
                Log.e("leboBoFang", duration + "_" + position);
                // Hands the cast position to the video pages through their static fields.
                VideoPlayActivity.videoSeekNum = VideoPlayYogaActivity.videoSeekNum = position;
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

        };
        iConnectListener = new IConnectListener() {
            /**
             * 连接成功回调
             */
            @Override
            public void onConnect(final LelinkServiceInfo lelinkServiceInfo, int i) {
                // The field is qualified with the class because the parameter has the same name.
                LeBoActivity.this.lelinkServiceInfo=lelinkServiceInfo;
                isSuccess = true;
                Log.e("leboConnect", i + "-" + lelinkServiceInfo.getName());

                // Builds play info with the video url, the seekTo start position and the connected
                // receiver, then starts playback there before closing this screen.
                lelinkPlayerInfo = new LelinkPlayerInfo();
                lelinkPlayerInfo.setUrl(url);
                lelinkPlayerInfo.setType(102);
                Log.e("seekTo",seekTo+"");
                lelinkPlayerInfo.setStartPosition(seekTo);
                lelinkPlayerInfo.setLoopMode(2);
                lelinkPlayerInfo.setLelinkServiceInfo(lelinkServiceInfo);
                LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
                Intent intent = new Intent();
                intent.putExtra("lebofacility", lelinkServiceInfo);
                intent.putExtra("isSuccess", isSuccess);

                // Result code 1 tells the caller a receiver connected; the receiver is passed as
                // "lebofacility" with the isSuccess flag.
                setResult(1, intent);
                finish();

            }

            /**
             * 	连接失败
             */
            @Override
            public void onDisconnect(final LelinkServiceInfo lelinkServiceInfo, final int errorCode, final int extra) {
                LeBoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("leboConnecterror", errorCode + "");
                    }
                });
            }
        };
        // Taps do nothing while a search is running; otherwise they connect to the receiver at the
        // same index as the tapped name.
        touPing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!seekFlag) {
                    LelinkSourceSDK.getInstance().connect(toupingList.get(i));

                }

            }
        });
    }

    /**
     * Called only after a successful SDK bind; it registers all three listeners before browsing so
     * no result is missed, and marks the search as running.
     */
    private void initLeBo() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);
        LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
        LelinkSourceSDK.getInstance().startBrowse();
        touPing.setVisibility(View.GONE);
        seekFlag = true;
    }

    @Override
    protected void onDestroy() {
        // Stops any search and drops the browse listener; the connect and player listeners stay
        // registered with the SDK.
        LelinkSourceSDK.getInstance().stopBrowse();
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
        super.onDestroy();
    }

    @Override
    protected void initView() throws Exception {
        // ButterKnife.bind fills the view fields that initData and the listeners use, so initData
        // depends on this having run first.
        shows();
        ButterKnife.bind(this);
    }


    @OnClick({R.id.reftesh_btn, R.id.stop_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reftesh_btn:
                // Refresh resets the search state the same way initLeBo does and shows the loading
                // footer until a browse result arrives.
                seekFlag = true;
                toupingListStr.clear();
                toupingList.clear();
                LelinkSourceSDK.getInstance().startBrowse();
                loadFoot.setVisibility(View.VISIBLE);
                refteshBtn.setVisibility(View.GONE);
                noIphone.setVisibility(View.GONE);
                touPing.setVisibility(View.GONE);
                break;
            case R.id.stop_screen:
                // Result code 2 with an empty intent tells the caller to stop casting.
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
                break;
        }
    }
}
