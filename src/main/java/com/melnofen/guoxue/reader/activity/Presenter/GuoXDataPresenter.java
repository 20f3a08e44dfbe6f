/*
 * Loads one page of list entries for a title over Retrofit and hands them to the attached
 * GuoXPageDataView. getGuoXData passes pTitle, pageNo and pageSize to getPageDataUrl, runs the
 * call on the IO scheduler and observes on the main thread. A response with status 1 is unwrapped
 * to its data's list, passed to success and logged, while a request error goes to failed with its
 * message. Every request joins one CompositeSubscription, which detachView cancels before clearing
 * the view reference.
 */
package com.melnofen.guoxue.reader.activity.Presenter;

import android.util.Log;

import com.melnofen.guoxue.reader.RetrofitUtils.RetrofitServerUtils;
import com.melnofen.guoxue.reader.RetrofitUtils.RetrofitService;
import com.melnofen.guoxue.reader.activity.bean.GuoXPageDataBean;
import com.melnofen.guoxue.reader.activity.moudle.GuoXPageDataView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GuoXDataPresenter {
    private CompositeSubscription subscribe = new CompositeSubscription();
    private GuoXPageDataView guoXPageDataView;

    public void attachView(GuoXPageDataView guoXPageDataView) {
        this.guoXPageDataView = guoXPageDataView;
    }
    /**
     * Requests that are still running are kept rather than replaced, so detachView cancels all of
     * them.
     */
    public void getGuoXData(String pTitle, int pageNo, int pageSize) {
        subscribe.add(RetrofitServerUtils.getInstance().getRetrofit().create(RetrofitService.class).getPageDataUrl(pTitle,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuoXPageDataBean>() {
                    @Override
                    public void call(GuoXPageDataBean guoXPageDataBean) {
                        // Other status values are dropped without any callback to the view.
                        if (guoXPageDataBean.getStatus() == 1){
                            List<GuoXPageDataBean.DataBean.ListBean> data = guoXPageDataBean.getData().getList();
                            guoXPageDataView.success(data);
                            Log.i("====RightData==",""+data.toString());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        guoXPageDataView.failed(throwable.getMessage());
                    }
                }));
    }
    public void detachView() {
        Subscription subscribe = this.subscribe;
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if(guoXPageDataView != null) {
            guoXPageDataView = null;
        }
    }
}
