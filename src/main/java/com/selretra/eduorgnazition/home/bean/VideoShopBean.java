package com.selretra.eduorgnazition.home.bean;

public class VideoShopBean {

    public static class DataBean {

        private String avgSroce;

        public String getAvgSroce() {
            return avgSroce;
        }
    }
}
