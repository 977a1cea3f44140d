/*
 * Drives the data loading of ListFragments: a popup flag, a plan card, finishing a plan, and a
 * catalog page whose request depends on the catalog type. Each request runs on Schedulers.io() and
 * reports on the main thread to the fragment held in mMvpView. loadData stores a loading layout
 * and a RecyclerView in fields, shows the loading layout, then starts one of three page requests.
 * Their callbacks call notShowLoad to swap the loading layout for the list, so loadData must set
 * the fields before any page response arrives.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.Constants;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.entry.PagerListBean;
import com.syritra.meditation.entry.PagerMastBean;
import com.syritra.meditation.entry.PlanCardBean;
import com.syritra.meditation.entry.TagShowBean;
import com.syritra.meditation.fragment.ListFragments;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ListFragmentsPresenterlmpl extends BaseParserter<ListFragments> {

    /**
     * Set by loadData and read by notShowLoad. Each loadData call replaces both, so a late
     * response from an earlier call toggles the views passed most recently.
     */
    RelativeLayout relativeLayout;
    RecyclerView recyclerView;

    public void isShowPopup(final Activity activity) {
        ApiManager.getInstance().GetIRetrofit().isShow(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TagShowBean>() {
                    @Override
                    public void onNext(TagShowBean tagShowBean) {
                        if (tagShowBean != null) {
                            mMvpView.isShowPopup(tagShowBean);
                        } else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed popup check is dropped; neither the view nor the user is told.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to mark plan planId as finished. Request errors are ignored, as in
     * isShowPopup.
     */
    public void fnsPlan(int planId, final Activity activity) {

        ApiManager.getInstance().GetIRetrofit().finishPlan(Constants.APP_TOKEN,
                Constants.JPUSH_REGISTRATION_ID, planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        // A non-null response goes to finishPlan without checking its code.
                        if (alarmBean != null) {
                            mMvpView.finishPlan(alarmBean);
                        } else {
                            Toast.makeText(activity, alarmBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * headView is not used here; it is handed back together with the card data to isShowCard.
     */
    public void initPlanData(final View headView, final Activity activity) {

        ApiManager.getInstance().GetIRetrofit().getPlanCard(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PlanCardBean>() {
                    @Override
                    public void onNext(PlanCardBean planCardBean) {
                        if (planCardBean != null) {
                            mMvpView.isShowCard(headView, planCardBean);
                        } else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the popup and finish requests, a failure here shows a toast with
                        // the exception text.
                        Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void loadData(RelativeLayout relativeLayout, RecyclerView recyclerView, int catalogId, int catalogType, Activity activity) {
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        // The loading layout is shown before the request and is hidden only by notShowLoad. After
        // a request error, or with an unknown catalogType, it stays visible.
        relativeLayout.setVisibility(View.VISIBLE);
        // Type 1 loads the Mast page, 2 the list page and 3 the Cls page. For example, catalogType
        // 2 with catalogId 7 calls getIntoPageList with 7. Any other type sends no request.
        switch (catalogType) {
            case 1:
                initPagerMast(catalogId);
                break;
            case 2:
                initPagerList(catalogId);
                break;
            case 3:
                initPagerCls(catalogId);
                break;
            default:
                break;
        }

    }

    private void initPagerCls(int catalogId) {
        Log.e("百日课id", "" + catalogId);
        ApiManager.getInstance().GetIRetrofit().getIntoPageCls(2, Constants.APP_TOKEN
                , Constants.JPUSH_REGISTRATION_ID, catalogId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PagerClsBean>() {
                    @Override
                    public void onNext(PagerClsBean pagerClsBean) {
                        Log.e("pagerclas", "" + pagerClsBean.getCode());
                        // The loading layout is hidden for every response, but the view gets the
                        // page only when the code is 1.
                        notShowLoad();
                        if (pagerClsBean.getCode()==1){
                            mMvpView.initPageDataCls(pagerClsBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("pagerclas", "file");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void notShowLoad() {
        // Hides the loading layout and shows the list. Both fields must already be set by
        // loadData, or this throws a NullPointerException.
        relativeLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    private void initPagerList(int catalogId) {
        ApiManager.getInstance().GetIRetrofit().getIntoPageList(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, catalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PagerListBean>() {
                    @Override
                    public void onNext(PagerListBean pagerListBean) {
                        Log.e("pagerlist", "" + pagerListBean.getCode());
                        // The list page is passed to the view for any response code, and then
                        // loading is hidden. On error only a log line is written, and the loading
                        // layout remains.
                        mMvpView.initPageDataList(pagerListBean);
                        notShowLoad();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("pagerlist", "file");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initPagerMast(int catalogId) {

        ApiManager.getInstance().GetIRetrofit().getIntoPageMast(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, catalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PagerMastBean>() {
                    @Override
                    public void onNext(PagerMastBean pagerMastBean) {
                        Log.e("pagermast", "" + pagerMastBean.getCode());
                        // Same order as the list page: the view is called first, then notShowLoad,
                        // with no code check.
                        mMvpView.initPageDataMast(pagerMastBean);
                        notShowLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("pagermast", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
