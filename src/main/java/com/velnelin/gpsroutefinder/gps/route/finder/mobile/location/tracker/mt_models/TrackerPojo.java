/*
 * Holds one tracked location point: an integer id, a place name, latitude and longitude as boxed
 * Doubles, and date and time strings. The five-argument constructor leaves the id at 0 and is used
 * for new points, because the database assigns the id on insert. The six-argument constructor and
 * setID carry an existing id, for rows read back or passed to updateTrackLocation.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models;

public class TrackerPojo {
    private int _id;
    private String _name;
    private String _date;
    private String _time;
    /**
     * Boxed Doubles, so either coordinate may be null. A null is stored in the database as SQL
     * NULL.
     */
    private Double _lat_number;
    private Double _lon_number;
    public TrackerPojo(){
    }

    public TrackerPojo(int id, String _name, Double _lat_number,
                       Double _lon_number, String date, String time) {
        this._id = id;
        this._name = _name;
        this._lat_number = _lat_number;
        this._lon_number = _lon_number;
        this._date = date;
        this._time=time;
    }
    public TrackerPojo( String _name, Double _lat_number,
                       Double _lon_number, String date, String time) {
        this._name = _name;
        this._lat_number = _lat_number;
        this._lon_number = _lon_number;
        this._date = date;
        this._time=time;
    }
    public int getID(){
        return this._id;
    }
    public void setID(int id){
        this._id = id;
    }

    public String getDate(){
        return this._date;
    }
    /**
     * The parameter here is named time and the one in setTime is named date, but each method
     * writes the field its own name says.
     */
    public void setDate(String time){
        this._date = time;
    }
    public String getTime(){
        return this._time;
    }
    public void setTime(String date){
        this._time = date;
    }
    public String getName(){
        return this._name;
    }
    public void setName(String name){
        this._name = name;
    }
    public Double getlatNumber(){
        return this._lat_number;
    }
    public void setlatNumber(Double lat_number){
        this._lat_number = lat_number;
    }
    public Double getlonNumber(){
        return this._lon_number;
    }
    public void setlonNumber(Double lon_number){
        this._lon_number = lon_number;
    }
}
