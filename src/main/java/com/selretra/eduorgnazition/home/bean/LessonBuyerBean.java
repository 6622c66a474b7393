/*
 * Maps a course's buyer list: an error code, a total count and iData. Each buyer has a contact
 * name, contact phone, creation time and a base user record that carries only an avatar path.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class LessonBuyerBean {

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
         * totalCount is a string kept apart from iData, and nothing here ties it to the list's
         * size.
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

            private String contactName;
            private String contactPhone;
            private long createTime;
            private UserInfoBaseBean userInfoBase;

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public long getCreateTime() {
                return createTime;
            }

            public UserInfoBaseBean getUserInfoBase() {
                return userInfoBase;
            }

            public static class UserInfoBaseBean {

                private String userPhotoHead;

                public String getUserPhotoHead() {
                    return userPhotoHead;
                }
            }
        }
    }
}
