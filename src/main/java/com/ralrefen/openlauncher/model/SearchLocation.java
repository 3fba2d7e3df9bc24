/*
 * Holds a searched place as name, region, country and coordinates kept as strings, and builds a
 * short region-country line from them.
 */
package com.ralrefen.openlauncher.model;

import java.io.Serializable;

public class SearchLocation implements Serializable {

    private String name;
    private String state;
    private String country;
    private String coord_lon;
    private String coord_lat;

    public SearchLocation(String name, String state, String country, String coord_lon, String coord_lat) {
        this.name = name;
        this.state = state;
        this.country = country;
        this.coord_lon = coord_lon;
        this.coord_lat = coord_lat;
    }

    /**
     * The separator is only added when the region is non-empty: region "Ohio" and country "US"
     * give "Ohio - US", an empty region gives "US".
     */
    public String getAddress() {
        StringBuilder result = new StringBuilder();

        if (!getState().isEmpty()) {
            result.append(getState());
        }
        if (result.length() > 0) result.append(" - ");
        result.append(getCountry());

        return result.toString();
    }

    public String getCoord_lat() {
        return coord_lat;
    }

    public void setCoord_lat(String coord_lat) {
        this.coord_lat = coord_lat;
    }

    public String getCoord_lon() {
        return coord_lon;
    }

    public void setCoord_lon(String coord_lon) {
        this.coord_lon = coord_lon;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
