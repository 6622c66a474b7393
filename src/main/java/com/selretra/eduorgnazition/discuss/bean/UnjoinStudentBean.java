/*
 * Maps the list of students not yet in a group: an error code and data → iData, each entry with an
 * id, a nickname and an avatar path. Unlike the group-member list, these user fields sit directly
 * on each entry rather than in a nested record.
 */
package com.selretra.eduorgnazition.discuss.bean;

import java.util.List;

/**
 * @describe : 未入群的学生
 */
public class UnjoinStudentBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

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
            private String nickName;
            private String userPhotoHead;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserPhotoHead() {
                return userPhotoHead;
            }
        }
    }
}
