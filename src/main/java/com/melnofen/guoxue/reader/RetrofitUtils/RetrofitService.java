/*
 * Declares two GET endpoints, resolved against the Retrofit base URL, that return RxJava
 * Observables of the Gson-parsed body; the list call sends category, page and page size as query
 * parameters.
 */
package com.melnofen.guoxue.reader.RetrofitUtils;

import com.melnofen.guoxue.reader.activity.bean.GuoXPageDataBean;
import com.melnofen.guoxue.reader.activity.bean.HomeDataBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitService {
    //分类数据
    @GET("api/category/list/")
    Observable<HomeDataBean> getHomeDataUrl();

    //列表数据
    @GET("api/material/list/")
    Observable<GuoXPageDataBean> getPageDataUrl(@Query("category_id")String categoryId, @Query("page")int page, @Query("page_size")int page_size);

}
