/*
 * Maps the list of running activities. Each item has an id, name, photo URL, creation time and
 * share count, plus a nested share-settings record with share income, share count and maximum
 * count. Every field except createTime is a string, and all are read through getters only.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class ActiveRunningBean {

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
            private String photoUrl;
            private long createTime;
            /**
             * shareCount appears both on the item and inside shareCommon; they are separate
             * fields, and nothing here keeps them equal.
             */
            private String shareCount;
            private ShareCommonBean shareCommon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getShareCount() {
                return shareCount;
            }

            public ShareCommonBean getShareCommon() {
                return shareCommon;
            }

            public static class ShareCommonBean {

                private String shareIncome;
                private String shareCount;
                /**
                 * maxCount is a string, so comparing it with shareCount needs both parsed as
                 * numbers first.
                 */
                private String maxCount;

                public String getShareIncome() {
                    return shareIncome;
                }

                public String getShareCount() {
                    return shareCount;
                }

                public String getMaxCount() {
                    return maxCount;
                }
            }
        }
    }
}
