/*
 * Response shape for one page of episodes: status, then data holding list, each entry a name,
 * thumbnail address and video address.
 */
package com.melnofen.guoxue.reader.activity.bean;

import java.util.List;

/**
 * api/material/list/ 的返回：一页剧集
 */
public class GuoXPageDataBean {
    private int status;
    /**
     * A single object wrapping the list, unlike HomeDataBean whose data is the list itself.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String thumb;
            private String video;

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
