/*
 * Fetches the home data over Retrofit for the view passed to attachView, so attachView must come
 * before getHomeData. getHomeData runs the request on the IO scheduler and delivers the result on
 * the Android main thread. The view's success gets the response's data when its status is 1, and
 * failed gets the error message when the request errors. Every request's subscription joins one
 * CompositeSubscription, and detachView cancels them all and then drops the view.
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
 * 国学：支撑左边数据
 */
public class GuoLeftDataPresenter {
    private CompositeSubscription subscribe = new CompositeSubscription();
    private HomeRetrofitNewView retrofitNewView;

    public void attachView(HomeRetrofitNewView homeRetrofitView) {
        this.retrofitNewView = homeRetrofitView;
    }
    public void getHomeData() {
        // Each call's subscription is kept, so detachView also cancels an earlier request that is
        // still running.
        subscribe.add(RetrofitServerUtils.getInstance().getRetrofit().create(RetrofitService.class).getHomeDataUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeDataBean>() {
                    @Override
                    public void call(HomeDataBean homeDataBean) {
                        // A status other than 1 reaches neither success nor failed, so the view
                        // hears nothing for that response.
                        if (homeDataBean.getStatus() == 1){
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
        Subscription subscribe = this.subscribe;
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if(retrofitNewView != null) {
            retrofitNewView = null;
        }
    }
}
