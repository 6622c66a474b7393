/*
 * Models a list of teachers under data. Each entry holds a user id, a course count, a selection
 * flag and a nested base profile with id, nickname, photo, sex and age. The selection flag is the
 * only field with a setter.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class TeacherList {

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

            private String fkUserId;
            private String courseCount;
            /**
             * Selection state for the UI. It lives on the model entry, so it stays with that entry
             * for as long as the same list instance is kept.
             */
            private boolean selected;
            /**
             * Nested profile. A null value means every profile getter is out of reach, so check it
             * before reading nickName or the photo.
             */
            private UserInfoBaseBean userInfoBase;

            public String getFkUserId() {
                return fkUserId;
            }

            public String getCourseCount() {
                return courseCount;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * The only mutator in this model. A view toggles selection here instead of keeping a
             * separate set of chosen ids.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public UserInfoBaseBean getUserInfoBase() {
                return userInfoBase;
            }

            public static class UserInfoBaseBean {

                private String id;
                private String nickName;
                private String userPhotoHead;
                private String sex;
                private String age;

                public String getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUserPhotoHead() {
                    return userPhotoHead;
                }

                public String getSex() {
                    return sex;
                }

                public String getAge() {
                    return age;
                }
            }
        }
    }
}
