/*
 * Maps the group-member list as data → iData. Each member has an id, a role in the group and a
 * nested base user record with id, nickname, sex, role type and avatar path. A member's user
 * record can be swapped through setUserInfoBase, and that record's id, nickname, sex and role type
 * have setters, so entries can be built or edited in code. userPhotoHead, and the member's own id
 * and role, have only getters.
 */
package com.selretra.eduorgnazition.discuss.bean;

import java.util.List;

/**
 * @describe : 群成员
 */
public class GroupPersonBean {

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
            /**
             * roleInGroup belongs to the membership, while roleType in the nested record belongs
             * to the user; they are separate strings.
             */
            private String roleInGroup;
            private UserInfoBaseBean userInfoBase;

            public String getId() {
                return id;
            }

            public String getRoleInGroup() {
                return roleInGroup;
            }

            public UserInfoBaseBean getUserInfoBase() {
                return userInfoBase;
            }

            /**
             * Replaces the reference only; the previous user record is left unchanged.
             */
            public void setUserInfoBase(UserInfoBaseBean userInfoBase) {
                this.userInfoBase = userInfoBase;
            }

            public static class UserInfoBaseBean {

                private String id;
                private String nickName;
                private String sex;
                private String roleType;
                private String userPhotoHead;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getRoleType() {
                    return roleType;
                }

                public void setRoleType(String roleType) {
                    this.roleType = roleType;
                }

                public String getUserPhotoHead() {
                    return userPhotoHead;
                }
            }
        }
    }
}
