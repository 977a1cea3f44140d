/*
 * Collects a delivery address and posts it together with the order values taken from the extras.
 * initData reads the extras once and wires the back and save buttons. save checks the fields,
 * builds a JSON body and posts it, and the server's reply decides whether the page closes. The
 * saved flag links save and onBackPressed. It is set only on a reply with code 1, so a back press
 * after a failed or unsent save still tells the pay page that no address was given.
 */
package com.syritra.meditation.activity.MyCenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.mvp.model.message.Is_Show_Dialog;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写收货地址 for a bought course that ships something. Opened by the pay page (extras channelCode,
 * courseType, addressType, addressId, exchangeCode) or from the shipping list (isMyCenter). For the
 * pay page it posts Is_Show_Dialog: true once saved, false when left without saving, so the pay
 * page shows its success dialog or asks again.
 */
public class AddressActivity extends BaseAtivity {

    private final String logName = "address";
    private RelativeLayout centerBack;
    private TextView headTitle;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText provinceEdit;
    private EditText cityEdit;
    private EditText areaEdit;
    private EditText addressEdit;
    private TextView saveBtn;
    /**
     * These values come from the extras and go back unchanged in the request body; a missing extra
     * gives 0, or null for exchangeCode.
     */
    private int channelCode;
    private int courseType;
    private int addressType;
    private long addressId;
    private String exchangeCode;
    /**
     * True when the page was opened from the shipping list; in that case no Is_Show_Dialog event
     * is posted on either path.
     */
    private boolean isMyCenter;
    /**
     * Set by a successful save and read by onBackPressed.
     */
    private boolean saved = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        shows();
        setStatusTextColor(true);
        centerBack = findViewById(R.id.center_back);
        headTitle = findViewById(R.id.head_title);
        nameEdit = findViewById(R.id.address_name);
        phoneEdit = findViewById(R.id.address_phone);
        provinceEdit = findViewById(R.id.address_province);
        cityEdit = findViewById(R.id.address_city);
        areaEdit = findViewById(R.id.address_area);
        addressEdit = findViewById(R.id.address_detail);
        saveBtn = findViewById(R.id.address_save);
        headTitle.setText("填写收货地址");
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void initData() {
        channelCode = getIntent().getIntExtra("channelCode", 0);
        courseType = getIntent().getIntExtra("courseType", 0);
        addressType = getIntent().getIntExtra("addressType", 0);
        addressId = getIntent().getLongExtra("addressId", 0);
        exchangeCode = getIntent().getStringExtra("exchangeCode");
        isMyCenter = getIntent().getBooleanExtra("isMyCenter", false);
        centerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button is routed through onBackPressed, so it also posts the
                // false event.
                onBackPressed();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String province = provinceEdit.getText().toString().trim();
        String city = cityEdit.getText().toString().trim();
        String area = areaEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Phone is not in this check. An empty phone fails the length test below instead, with the
        // phone message, because its length is 0.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
            showToast("请填写完整的收货信息");
            return;
        }
        // Only the trimmed length is tested: "12345678901" (11 characters) passes, and a
        // 10-character entry does not.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("addressId", addressId);
            object.put("addressType", addressType);
            object.put("courseType", courseType);
            object.put("channelCode", channelCode);
            // On Android, JSONObject.put with a null value removes the key, so a missing
            // exchangeCode is simply left out of the body.
            object.put("exchangeCode", exchangeCode);
            // unionId is read from Constants at save time, not from the extras.
            object.put("unionId", Constants.unionId);
            object.put("consigneeName", name);
            object.put("phone", phone);
            object.put("locationProvince", province);
            object.put("locationCity", city);
            object.put("locationArea", area);
            object.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The button stays disabled until a reply or an error arrives, which blocks a second post
        // from a double tap. Both callbacks enable it again.
        saveBtn.setClickable(false);
        // Sends the token and the push registration id along with the body. The request runs on an
        // io thread and the result is delivered on the main thread, so the callbacks may touch
        // views.
        ApiManager.getInstance().GetIRetrofit().postSiteData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        saveBtn.setClickable(true);
                        // Runs for every reply before the code is checked. What happens for a code
                        // other than 1 is decided in Constants.
                        Constants.jumpLogin(alarmBean.getCode(), AddressActivity.this);
                        if (alarmBean.getCode() == 1) {
                            // Marks the address as given, so a later back press posts no false
                            // event.
                            saved = true;
                            AddressActivity.this.showToast("保存成功");
                            // The pay page gets true only when it opened this page.
                            if (!isMyCenter) {
                                EventBus.getDefault().post(new Is_Show_Dialog(true));
                            }
                            finish();
                        } else {
                            // Any other code keeps the page open with the server's message, and
                            // saved stays false.
                            AddressActivity.this.showToast(alarmBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also keeps the page open, and the user can tap save
                        // again.
                        saveBtn.setClickable(true);
                        Log.e("address", "" + e.getMessage());
                        AddressActivity.this.showToast("保存失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The pay page is still waiting for the address; false makes it ask again.
        if (!saved && !isMyCenter) {
            EventBus.getDefault().post(new Is_Show_Dialog(false));
        }
        // The page finishes here, after the event has been posted.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
