/*
 * Holds one download directory entry with an id and a name.
 */
package com.selretra.eduorgnazition.home.bean;

public class DownloaDirBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
