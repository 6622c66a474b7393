/*
 * Holds an id and name pair set only through the constructor; no setter changes them afterward.
 */
package com.selretra.eduorgnazition.home.bean;

public class RequirementGroup {

    private String id;
    private String name;

    public RequirementGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
