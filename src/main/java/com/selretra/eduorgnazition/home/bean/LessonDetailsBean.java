/*
 * Maps one course's details: id, name, average score, buy count, price, suitable audience, brief
 * intro and a list of photos that hold only a location. Every value, numbers included, is a string
 * with a getter and no setter.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class LessonDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String avgScore;
        private String buyCount;
        private String price;
        private String fitPeople;
        private String briefIntro;
        /**
         * getPhotoList returns the held list directly; an unset list is null, not empty.
         */
        private List<PhotoListBean> photoList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public String getPrice() {
            return price;
        }

        public String getFitPeople() {
            return fitPeople;
        }

        public String getBriefIntro() {
            return briefIntro;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public static class PhotoListBean {

            private String location;

            public String getLocation() {
                return location;
            }
        }
    }
}
