/*
 * Holds a group with an id, a name, a teaching type and a list of classifications, each an id and
 * name pair. It has no data wrapper, so it maps a group object directly.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class VideoCourseGroup {

    private String id;
    private String name;
    /**
     * A boxed Integer that may be null; unboxing it into an int throws NullPointerException when
     * missing.
     */
    private Integer teachingType;
    /**
     * It stays null, not empty, when unset, so check it before iterating.
     */
    private List<VideoCourseClassify> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getTeachingType() {
        return teachingType;
    }

    public List<VideoCourseClassify> getList() {
        return list;
    }

    public static class VideoCourseClassify {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
