/*
 * Models a list of price options under data, each with an id, a double price and a count of
 * months.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class VipPriceBean {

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
            /**
             * A binary double, so a value like 0.1 is not stored exactly; round or format it
             * before display or comparison.
             */
            private double price;
            /**
             * A primitive int, so a missing value reads as 0.
             */
            private int sumMonth;

            public String getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public int getSumMonth() {
                return sumMonth;
            }
        }
    }
}
