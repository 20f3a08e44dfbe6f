/*
 * Requests the home screen's data and routes it to a HomeRetrofitNewView in the order attachView,
 * getHomeData, detachView. getHomeData builds the service from the shared Retrofit instance,
 * subscribes on the IO scheduler and observes on the main thread, so success and failed run on the
 * UI thread. Subscriptions accumulate in a CompositeSubscription that detachView cancels.
 */
package com.melnofen.guoxue.reader.activity.Presenter;

import com.melnofen.guoxue.reader.RetrofitUtils.RetrofitServerUtils;
import com.melnofen.guoxue.reader.RetrofitUtils.RetrofitService;
import com.melnofen.guoxue.reader.activity.bean.HomeDataBean;
import com.melnofen.guoxue.reader.activity.moudle.HomeRetrofitNewView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页相关
 */
public class HomeDataPresenter {

    private CompositeSubscription subscribe = new CompositeSubscription();
    private HomeRetrofitNewView retrofitNewView;

    public void attachView(HomeRetrofitNewView homeRetrofitView) {
        this.retrofitNewView = homeRetrofitView;
    }
    public void getHomeData() {
        subscribe.add(RetrofitServerUtils.getInstance().getRetrofit().create(RetrofitService.class).getHomeDataUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeDataBean>() {
                    @Override
                    public void call(HomeDataBean homeDataBean) {
                        if (homeDataBean.getStatus() == 1){
                            // Only status 1 counts as a result, and the view receives just the
                            // data part of the response, not the status.
                            retrofitNewView.success(homeDataBean.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        retrofitNewView.failed(throwable.getMessage());
                    }
                }));
    }
    public void detachView() {
        // Unsubscribing before the view is nulled keeps pending results from reaching it.
        Subscription subscribe = this.subscribe;
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if(retrofitNewView != null) {
            retrofitNewView = null;
        }
    }
}
