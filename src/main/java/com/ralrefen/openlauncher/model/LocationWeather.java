package com.ralrefen.openlauncher.model;

import java.io.Serializable;

/**
 * A place the weather is shown for, a row of the location table. Id "1" is the current location.
 */
public class LocationWeather implements Serializable {
    private String id;
    private String name = "";
    private String latitude = "";
    private String longitude = "";
    private String address = "";

    public LocationWeather(String id) {
        this.id = id;
    }

    public LocationWeather(String id, String name, String latitude, String longitude, String address) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
