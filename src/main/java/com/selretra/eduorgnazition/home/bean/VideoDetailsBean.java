/*
 * Models one video course's detail under data: media URLs, course, org and teacher names and
 * intros, status, purchase flag, price, sales count, audience text and a store id. Almost every
 * field is a String. The two numeric fields differ: one is a boxed Integer and one is a primitive
 * int, which handle a missing value differently.
 */
package com.selretra.eduorgnazition.home.bean;

public class VideoDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A boxed Integer, so a missing value is null, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer teachingType;
        private String photoUrl;
        private String videoUrl;
        private String teacherPhotoUrl;
        private String orgPhotoUrl;
        private String name;
        private String status;
        /**
         * A String, not a boolean, so callers must compare its text.
         */
        private String isBuy;
        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int isClassOK;
        /**
         * Kept as text, so arithmetic needs parsing, which fails on empty or non-numeric strings.
         */
        private String price;
        private String sellCount;
        private String fitPeople;
        private String intro;
        private String orgIntro;
        private String orgName;
        private String teacherName;
        private String teacherIntro;
        /**
         * An id kept as a String, as the other ids in these models are.
         */
        private String fkVideoStoreId;

        public Integer getTeachingType() {
            return teachingType;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTeacherPhotoUrl() {
            return teacherPhotoUrl;
        }

        public String getOrgPhotoUrl() {
            return orgPhotoUrl;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public int getIsClassOK() {
            return isClassOK;
        }

        public String getPrice() {
            return price;
        }

        public String getSellCount() {
            return sellCount;
        }

        public String getFitPeople() {
            return fitPeople;
        }

        public String getIntro() {
            return intro;
        }

        public String getOrgIntro() {
            return orgIntro;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherIntro() {
            return teacherIntro;
        }

        public String getFkVideoStoreId() {
            return fkVideoStoreId;
        }
    }
}
