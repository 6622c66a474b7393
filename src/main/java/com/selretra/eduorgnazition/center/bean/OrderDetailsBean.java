/*
 * Models one order's detail response. Next to the error code and message, the data object holds
 * order-level fields for identity, store, status, creation time, shipping, receiver and remarks,
 * plus a list of goods lines. Each ListBean is the row type that OrderDetailsAdapter binds,
 * reading its photo path, name, attribute value, unit price and count.
 */
package com.selretra.eduorgnazition.center.bean;

import java.util.List;

/**
 * @describe : 订单详情
 */
public class OrderDetailsBean {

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

        private String id;
        private String storeName;
        private String status;
        /**
         * The only numeric field at order level; it stays 0 when not filled.
         */
        private long createTime;
        private String expressCompany;
        private String expressNo;
        private String receiveAddress;
        private String receiveName;
        private String receivePhone;
        private String userComment;
        private String refundReason;
        /**
         * Holds ListBean entries, the element type OrderDetailsAdapter takes. A missing list stays
         * null.
         */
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

        public long getCreateTime() {
            return createTime;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public String getUserComment() {
            return userComment;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * This ListBean keeps price and count as strings, while OrderShopBean's ListBean uses
             * double and int. So code moving between the list and detail views has to convert
             * between the two.
             */
            private String fkGoodBaseId;
            private String storeGoodBasePhotoUrl;
            private String storeGoodBaseName;
            private String goodAttrsValue;
            private String goodSinglePrice;
            /**
             * Shown as text after an "x" prefix in OrderDetailsAdapter, so no number parsing takes
             * place there.
             */
            private String goodCount;

            public String getFkGoodBaseId() {
                return fkGoodBaseId;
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

            public String getGoodSinglePrice() {
                return goodSinglePrice;
            }

            public String getGoodCount() {
                return goodCount;
            }
        }
    }
}
