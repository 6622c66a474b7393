/*
 * Models organization service categories on two levels. Each iData entry is a named group, and its
 * list holds service items, each with an id, a name and an isHad flag.
 */
package com.selretra.eduorgnazition.center.bean;

import java.util.List;

/**
 * @describe : 机构服务分类
 */
public class OrgServiceBean {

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

            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String id;
                private String name;
                /**
                 * isHad is a string, not a boolean, so callers compare its text; it stays null if
                 * not filled.
                 */
                private String isHad;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIsHad() {
                    return isHad;
                }
            }
        }
    }
}
