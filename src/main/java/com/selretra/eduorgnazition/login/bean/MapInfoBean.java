/*
 * One place found on the map: latitude and longitude, title and snippet text, and a public
 * itemChecked flag that MapsInfoAdapter reads to draw the tick.
 */
package com.selretra.eduorgnazition.login.bean;

/**
 * @describe : 地图上搜索到的地点
 */
public class MapInfoBean {

    private double latitude;
    private double longitude;
    private String title;
    private String snippet;
    /**
     * Public and without accessors; it starts as false, so a new bean shows as unchecked.
     */
    public boolean itemChecked;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
