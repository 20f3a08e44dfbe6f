/*
 * Response shape for the category list: status and a list of categories, each with id, name and
 * child categories of id and name.
 */
package com.melnofen.guoxue.reader.activity.bean;

import java.util.List;

/**
 * api/category/list/ 的返回：分类及其子分类
 */
public class HomeDataBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * MainActivity sends this id to the next screen as GuoX_id or other_id.
         */
        private int id;
        /**
         * Shown in each row and compared with 国学 to choose the screen.
         */
        private String name;
        private List<ChildBean> child;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
