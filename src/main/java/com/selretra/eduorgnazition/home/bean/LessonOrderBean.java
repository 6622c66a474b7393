/*
 * Declares nested DataBean and IDataBean types that have no fields or methods.
 */
package com.selretra.eduorgnazition.home.bean;

public class LessonOrderBean {

    public static class DataBean {

        public static class IDataBean {
        }
    }
}
