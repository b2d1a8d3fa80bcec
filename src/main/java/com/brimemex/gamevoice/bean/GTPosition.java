/*
 * Holds a player's position as x, y, z with a player id and an accuracy, built from either a
 * protocol Position or an Android Location, and measures the distance between two positions.
 * distance reads x as latitude and y as longitude in degrees, which is what toGtposition(Location)
 * stores. It hands them to the haversine routine gps2m, which returns metres rounded to four
 * decimals.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.Position;

import android.location.Location;

import java.io.Serializable;

/**
 * 游戏内玩家位置
 *
 *
 */

public class GTPosition implements Serializable {
	private long uid; 	// 玩家ID
	private double x;
	private double y;
	private double z;

    /*
     * 地球半径，单位：米
     */
    private static final double EARTH_RADIUS = 6378137;

    private double accuracy;//精确度

    /**
     * Example: (30.0, 120.0) and (31.0, 120.0) lie one degree of latitude apart, which gives about
     * 111319.4908 metres. z and accuracy play no part in the result.
     */
    public static double distance(GTPosition a, GTPosition b) {
        return gps2m(a.x,a.y,b.x,b.y);
    }

    private static double gps2d(double lat_a,double lng_a, double lat_b,double lng_b)
    {
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double b = (lng_b - lng_a) * Math.PI / 180.0;
        double t1 = Math.sin(radLat1) * Math.sin(radLat2);
        double t2 = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(b);
        double t3 = Math.sqrt(1 - (t1 + t2) * (t1 + t2));
        double tt = Math.cos(radLat2) * Math.sin(b) / t3;
        double ttt = Math.asin(tt);
        double distance = ttt * 180.0 / Math.PI;
        distance = Math.round(distance * 10000);
        return distance;
    }
    
    /**
     * Haversine formula: a and b are the two sin² terms, 2·asin(√(a+b)) gives the central angle in
     * radians, and EARTH_RADIUS scales it to metres. Identical points give a = b = 0, so the
     * distance is 0.
     */
    private static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double lat1 = (lat_a * Math.PI / 180.0);
        double lat2 = (lat_b * Math.PI / 180.0);
        double a = Math.pow(Math.sin((lat1 - lat2) / 2),2);
        double b = Math.cos(lat1)*Math.cos(lat2)*Math.pow(Math.sin(Math.PI*(lng_a - lng_b)/180.0/2), 2);
        double distance = 2 * Math.asin(Math.sqrt(a+b)) * EARTH_RADIUS;
        // Keeps four decimal places: 123.456789 becomes 1234567.89, rounds to 1234568, and divides
        // back to 123.4568.
        distance = Math.round(distance * 10000)/10000.0;
        return distance;
    }

    /**
     * Puts pos.x in uid and divides y and z by 3600.0 into x and y, so 432000 becomes 120.0. z and
     * accuracy stay 0.
     */
    public static GTPosition toGtposition(Position pos) {
        GTPosition position = new GTPosition();
        position.uid = pos.x;
        position.x = pos.y/3600.0d;
        position.y = pos.z/3600.0d;
        return position;
    }

    /**
     * uid stays 0 here. Latitude goes to x and longitude to y, the order that distance expects.
     */
    public static GTPosition toGtposition(Location location){
        GTPosition position = new GTPosition();
        position.x = location.getLatitude();
        position.y = location.getLongitude();
        position.z = location.getAltitude();
        position.accuracy = location.getAccuracy();
        return position;
    }
    /********************************************Getter,Setter*******************************************************/

	public long getUid() {
		return uid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

    public void setUid(long uid){
        this.uid = uid;
    }

    public void setX(double x){
        this.x = x;
    }

    public void setY(double y){
        this.y = y;
    }

    public void setZ(double z){
        this.z = z;
    }

    @Override
    public String toString() {
        return String.format("uid=%d x=%f y=%f",uid,x,y);
    }
}
