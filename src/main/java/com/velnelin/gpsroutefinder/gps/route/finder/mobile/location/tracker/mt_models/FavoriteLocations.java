/*
 * Holds one saved favorite place: a text id, a name, an address and latitude and longitude as
 * primitive doubles. DataBaseHandler builds it with the no-argument constructor and setters when
 * reading rows. It reads the values back through the getters when inserting or updating, and the
 * id is the key that update and delete match on.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models;

public class FavoriteLocations {
    private String _id;
    private String _name;
    private String _address;
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    private double _lat_number;
    private double _lon_number;

    public FavoriteLocations() {
    }

    public FavoriteLocations(String id, String name, String address, double lat_number,
                             double lon_number) {
        this._id = id;
        this._name = name;
        this._address = address;
        this._lat_number = lat_number;
        this._lon_number = lon_number;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_address() {
        return _address;
    }

    public void set_address(String _address) {
        this._address = _address;
    }

    public double get_lat_number() {
        return _lat_number;
    }

    public void set_lat_number(double _lat_number) {
        this._lat_number = _lat_number;
    }

    public double get_lon_number() {
        return _lon_number;
    }

    public void set_lon_number(double _lon_number) {
        this._lon_number = _lon_number;
    }
}
