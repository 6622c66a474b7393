/*
 * Models the order list: data.iData holds orders, each with id, store name, status and its goods
 * lines. Unlike OrderDetailsBean, it declares no top-level error code or message.
 */
package com.selretra.eduorgnazition.center.bean;

import java.util.List;

/**
 * @describe : 商品订单列表
 */
public class OrderShopBean {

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
            private String storeName;
            private String status;
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStatus() {
                return status;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * Count is an int and unit price a double here, so a line total can be worked out
                 * directly. For example, 3 * 12.5 gives 37.5.
                 */
                private int goodCount;
                /**
                 * When a double is turned into text, Java keeps at least one decimal place, so
                 * 12.0 becomes "12.0" and not "12".
                 */
                private double goodSinglePrice;
                private String storeGoodBasePhotoUrl;
                private String storeGoodBaseName;
                private String goodAttrsValue;

                public int getGoodCount() {
                    return goodCount;
                }

                public double getGoodSinglePrice() {
                    return goodSinglePrice;
                }

                public String getStoreGoodBasePhotoUrl() {
                    return storeGoodBasePhotoUrl;
                }

                public String getStoreGoodBaseName() {
                    return storeGoodBaseName;
                }

                public String getGoodAttrsValue() {
                    return goodAttrsValue;
                }
            }
        }
    }
}
