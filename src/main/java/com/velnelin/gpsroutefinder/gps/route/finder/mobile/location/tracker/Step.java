/*
 * Static lists that hold per-step route data for the whole app. ListAdapter reads maneuver by row
 * position, so its entries must stay in the same order as the labels shown.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import java.util.ArrayList;

public class Step {

    public static ArrayList<String> html_instructions=new ArrayList<>();
    public static ArrayList<Double> starting_lat=new ArrayList<>();
    public static ArrayList<Double> starting_lng=new ArrayList<>();
    public static ArrayList<Double> ending_lat=new ArrayList<>();
    public static ArrayList<Double> ending_lng=new ArrayList<>();
    public static ArrayList<String> maneuver=new ArrayList<>();
    public static ArrayList<String> address=new ArrayList<>();

}
