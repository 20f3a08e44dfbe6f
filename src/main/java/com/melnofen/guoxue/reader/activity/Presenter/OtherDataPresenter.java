/*
 * Fetches a page of list entries the same way as the page presenter, but keeps only the latest
 * request's Subscription in a plain field rather than a composite. Each getGuoXData call
 * overwrites that field, so detachView cancels only the request started last. Both callbacks check
 * the view for null, so a result or error that arrives once the view is cleared is not delivered
 * to any view.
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

public class OtherDataPresenter {

    /**
     * Null until the first getGuoXData call, which is why detachView checks it before
     * unsubscribing.
     */
    private Subscription subscribe;
    private GuoXPageDataView guoXPageDataView;

    public void attachView(GuoXPageDataView guoXPageDataView) {
        this.guoXPageDataView = guoXPageDataView;
    }
    public void getGuoXData(String pTitle, int pageNo, int pageSize) {
        subscribe = RetrofitServerUtils.getInstance().getRetrofit().create(RetrofitService.class).getPageDataUrl(pTitle,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuoXPageDataBean>() {
                    @Override
                    public void call(GuoXPageDataBean guoXPageDataBean) {
                        if (guoXPageDataBean.getStatus() == 1){
                            List<GuoXPageDataBean.DataBean.ListBean> data = guoXPageDataBean.getData().getList();
                            if (guoXPageDataView!=null){
                                guoXPageDataView.success(data);
                            }
                            // The log runs whether or not a view is attached.
                            Log.i("====OtherData==",""+data.toString());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (guoXPageDataView!=null){
                            guoXPageDataView.failed(throwable.getMessage());
                        }
                    }
                });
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
