/*
 * Callback a page-data request reports to: the episode list, or a failure message.
 */
package com.melnofen.guoxue.reader.activity.moudle;

import com.melnofen.guoxue.reader.activity.bean.GuoXPageDataBean;

import java.util.List;

public interface GuoXPageDataView {
    void success(List<GuoXPageDataBean.DataBean.ListBean> bean);

    void failed(String msg);
}
