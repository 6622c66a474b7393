/*
 * Models records of purchased videos. Each iData entry has a createTime, the buyer's user id and a
 * nested course with its id, name, cover, price, video URL and store id.
 */
package com.selretra.eduorgnazition.center.bean;

import java.util.List;

/**
 * @describe : 购买过的视频
 */
public class VideoBuyedBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IDataBean> iData;

        public List<IDataBean> getIData() {
            return iData;
        }

        public static class IDataBean {

            private long createTime;
            private String fkUserId;
            /**
             * Separate from VideoWatchedBean's VideoCourseBean; this one also has price and
             * videoUrl, and the two share no type.
             */
            private VideoCourseBean videoCourse;

            public long getCreateTime() {
                return createTime;
            }

            public String getFkUserId() {
                return fkUserId;
            }

            public VideoCourseBean getVideoCourse() {
                return videoCourse;
            }

            public static class VideoCourseBean {

                private String id;
                private String name;
                private String photoUrl;
                /**
                 * Kept as text, so any formatting or arithmetic on the price is left to the
                 * caller.
                 */
                private String price;
                private String videoUrl;
                private String fkVideoStoreId;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPhotoUrl() {
                    return photoUrl;
                }

                public String getPrice() {
                    return price;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public String getFkVideoStoreId() {
                    return fkVideoStoreId;
                }
            }
        }
    }
}
