/*
 * Models a response with a string error code and a list of entries under data. Each entry holds an
 * id, a name, a course string and a numeric creation time.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class RegistrationBean {

    /**
     * Held as a String, so checks must compare text, such as "0".equals(errcode), rather than
     * comparing numbers.
     */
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
            private String name;
            private String course;
            /**
             * Defaults to 0 when absent, because it is a primitive long.
             */
            private long createTime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCourse() {
                return course;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
