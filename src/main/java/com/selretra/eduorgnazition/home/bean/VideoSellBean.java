/*
 * Models a paged list of video courses under data, with a string error code and a total count.
 * Each entry holds ids, a name, a photo, a status, a price, a sales count, an average score and a
 * teaching type.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class VideoSellBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String total separate from iData, so it can exceed the entries in one page; parse it
         * before comparing it with iData.size().
         */
        private String totalCount;
        private List<IDataBean> iData;

        public String getTotalCount() {
            return totalCount;
        }

        public List<IDataBean> getIData() {
            return iData;
        }

        public static class IDataBean {

            private String id;
            private String fkVideoStoreId;
            private String name;
            private String photoUrl;
            private String status;
            private String price;
            private String sellCount;
            private String avgScore;
            /**
             * A primitive int here, so a missing value is 0. VideoDetailsBean and VideoCourseGroup
             * use a nullable Integer for the same name.
             */
            private int teachingType;

            public String getId() {
                return id;
            }

            public String getFkVideoStoreId() {
                return fkVideoStoreId;
            }

            public String getName() {
                return name;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getStatus() {
                return status;
            }

            public String getPrice() {
                return price;
            }

            public String getSellCount() {
                return sellCount;
            }

            public String getAvgScore() {
                return avgScore;
            }

            public int getTeachingType() {
                return teachingType;
            }
        }
    }
}
