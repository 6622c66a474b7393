/*
 * Maps a course bonus list: an error code, a message and data → iData. Each entry has its own
 * creation time plus four nested records: a base user record with a nickname, a guide detail with
 * money and its own creation time, an order-guide record with a nickname, and a course with name
 * and price.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class LessonBonusesBean {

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

        private List<IDataBean> iData;

        public List<IDataBean> getIData() {
            return iData;
        }

        public static class IDataBean {

            /**
             * The entry and guideDetail each carry a createTime; they are separate longs, and
             * either reads 0 if unset.
             */
            private long createTime;
            private UserInfoBaseBean userInfoBase;
            private GuideDetailBean guideDetail;
            private OrderGuideBean orderGuide;
            private CourseBean course;

            public long getCreateTime() {
                return createTime;
            }

            public UserInfoBaseBean getUserInfoBase() {
                return userInfoBase;
            }

            public GuideDetailBean getGuideDetail() {
                return guideDetail;
            }

            public OrderGuideBean getOrderGuide() {
                return orderGuide;
            }

            public CourseBean getCourse() {
                return course;
            }

            public static class UserInfoBaseBean {

                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }

            public static class GuideDetailBean {

                /**
                 * money here, like the course price, is a String, so totals need parsing first.
                 */
                private String money;
                private long createTime;

                public String getMoney() {
                    return money;
                }

                public long getCreateTime() {
                    return createTime;
                }
            }

            /**
             * OrderGuideBean and UserInfoBaseBean each hold only a nickname, but they are separate
             * types, so one cannot be passed where the other is expected.
             */
            public static class OrderGuideBean {

                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }

            public static class CourseBean {

                private String name;
                private String price;

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
