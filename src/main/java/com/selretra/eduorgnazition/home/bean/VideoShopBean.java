/*
 * Holds one score string under data, read through getAvgSroce; it stays null if absent.
 */
package com.selretra.eduorgnazition.home.bean;

public class VideoShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avgSroce;

        public String getAvgSroce() {
            return avgSroce;
        }
    }
}
