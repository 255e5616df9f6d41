/*
 * Holds one reservation: its id, period id, status, date, time and weekday name, plus the teaching
 * site, address, coordinates, distance, and a nickname and head image. Only the status has a
 * setter, so a caller can change a reservation's status in place while everything else stays as
 * loaded.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class Reservation implements Serializable {
    private String address;
    private String distance;
    private String head_image;
    private String latitude;
    private String longitude;
    private String nick_name;
    private int period_id;
    private String reservation_date;
    private int reservation_id;
    /**
     * The status is an int code that defaults to 0. Because CoachTime hands out its list by
     * reference, setting the status on an entry from that list changes the same object the slot
     * holds.
     */
    private int reservation_status;
    private String reservation_time;
    private String reservation_weekname;
    private String teaching_site;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPeriod_id() {
        return period_id;
    }

    public String getReservation_date() {
        return reservation_date;
    }

    public int getReservation_id() {
        return reservation_id;
    }

    public int getReservation_status() {
        return reservation_status;
    }

    public void setReservation_status(int reservation_status) {
        this.reservation_status = reservation_status;
    }

    public String getReservation_time() {
        return reservation_time;
    }

    public String getReservation_weekname() {
        return reservation_weekname;
    }

    public String getTeaching_site() {
        return teaching_site;
    }
}
