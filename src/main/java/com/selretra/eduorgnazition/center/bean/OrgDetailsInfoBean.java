/*
 * Models an organization's detail response. Next to the error code and message, data holds the
 * location, the legal person's name, strings for both sides of that person's ID card and for the
 * business licence, and a nested user record. That UserBaseBean carries the account's profile and
 * contact fields, all as strings.
 */
package com.selretra.eduorgnazition.center.bean;

/**
 * @describe : 机构详细信息
 */
public class OrgDetailsInfoBean {

    private String errcode;
    private String msg;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String location;
        private String legalPersonName;
        private String legalPersonIDCardPositive;
        private String legalPersonIDCardOpposite;
        private String businessLicense;
        /**
         * A separate nested object, so getUserBase returns null when the response has no user
         * record.
         */
        private UserBaseBean userBase;

        public String getLocation() {
            return location;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getLegalPersonIDCardPositive() {
            return legalPersonIDCardPositive;
        }

        public String getLegalPersonIDCardOpposite() {
            return legalPersonIDCardOpposite;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public UserBaseBean getUserBase() {
            return userBase;
        }

        public static class UserBaseBean {

            private String id;
            private String nickName;
            private String userPhotoHead;
            private String phone;
            /**
             * Age is kept as a string, so comparing or calculating with it needs a parse by the
             * caller.
             */
            private String age;
            private String sex;
            private String intro;
            /**
             * A plain string, like every other field of this record; the bean does no formatting
             * or checking.
             */
            private String recommendCode;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserPhotoHead() {
                return userPhotoHead;
            }

            public String getPhone() {
                return phone;
            }

            public String getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }

            public String getIntro() {
                return intro;
            }

            public String getRecommendCode() {
                return recommendCode;
            }
        }
    }
}
