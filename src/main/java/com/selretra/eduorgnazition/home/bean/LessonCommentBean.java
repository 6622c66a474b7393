/*
 * Maps a course's comment list as data → iData. Each comment has an id, content, score, creation
 * time and a base user record with nickname and avatar path. CommentAdapter reads these to fill
 * each row.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class LessonCommentBean {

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

            private String id;
            private String content;
            /**
             * score is a String, and CommentAdapter appends 分 to it as it is.
             */
            private String score;
            private long createTime;
            /**
             * userInfoBase may be null; CommentAdapter checks it before reading the name and
             * avatar.
             */
            private UserInfoBaseBean userInfoBase;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getScore() {
                return score;
            }

            public long getCreateTime() {
                return createTime;
            }

            public UserInfoBaseBean getUserInfoBase() {
                return userInfoBase;
            }

            public static class UserInfoBaseBean {

                private String nickName;
                private String userPhotoHead;

                public String getNickName() {
                    return nickName;
                }

                public String getUserPhotoHead() {
                    return userPhotoHead;
                }
            }
        }
    }
}
