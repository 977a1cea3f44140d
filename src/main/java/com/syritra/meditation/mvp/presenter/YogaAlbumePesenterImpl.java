/*
 * Loads one page of a yoga album for the album screen. The request runs on the io scheduler and
 * its result is handed to the view on the main thread.
 */
package com.syritra.meditation.mvp.presenter;

import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.yogaYearCls.YogaAlbumeActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.YogaAlbumeBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class YogaAlbumePesenterImpl extends BaseParserter<YogaAlbumeActivity> {

    /**
     * id and page are sent with the shared app token and push registration id. A non-null response
     * is passed whole to the view's showData, and a null one shows a "data is empty" toast
     * instead.
     */
    public void showData(int page, int id, final YogaAlbumeActivity activity){

        ApiManager.getInstance().GetIRetrofit().getYogaAlbumData(id,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<YogaAlbumeBean>() {
                    @Override
                    public void onNext(YogaAlbumeBean yogaAlbumeBean) {
                        if (yogaAlbumeBean!=null){
                            mMvpView.showData(yogaAlbumeBean);
                        }else {
                            Toast.makeText(activity,"数据为空",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view gets no callback and keeps whatever it
                        // showed before.
                        Log.e("hot",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
