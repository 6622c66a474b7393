/*
 * Models records of watched videos: data.iData holds entries with a record id, a createTime and a
 * nested course with its id, name, cover and store id. VideoDownedBean extends this class, so any
 * change to these fields or their nesting also changes how downloaded-video responses are read.
 */
package com.selretra.eduorgnazition.center.bean;

import java.util.List;

/**
 * @describe : 观看过的视频
 */
public class VideoWatchedBean {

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

            /**
             * The record's own id, a field separate from videoCourse.id.
             */
            private String id;
            private long createTime;
            private VideoCourseBean videoCourse;

            public String getId() {
                return id;
            }

            public long getCreateTime() {
                return createTime;
            }

            public VideoCourseBean getVideoCourse() {
                return videoCourse;
            }

            public static class VideoCourseBean {

                private String id;
                private String name;
                private String photoUrl;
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

                public String getFkVideoStoreId() {
                    return fkVideoStoreId;
                }
            }
        }
    }
}
