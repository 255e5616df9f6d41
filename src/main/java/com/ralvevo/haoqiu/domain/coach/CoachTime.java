/*
 * Holds one coach time slot: its time text, class type, public class id, a person count and the
 * Reservation entries booked in it. Every part is Serializable, so the slot and its reservations
 * can be serialized together.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;
import java.util.List;

public class CoachTime implements Serializable {
    private int class_type;
    private int person_count;
    private String public_class_id;
    /**
     * The getter returns this exact list and the setter stores the caller's list, so a change made
     * on either side shows up in the slot.
     */
    private List<Reservation> reservation_list;
    private String time;

    public int getClass_type() {
        return class_type;
    }

    public int getPerson_count() {
        return person_count;
    }

    public void setPerson_count(int person_count) {
        this.person_count = person_count;
    }

    public String getPublic_class_id() {
        return public_class_id;
    }

    public List<Reservation> getReservation_list() {
        return reservation_list;
    }

    public void setReservation_list(List<Reservation> reservation_list) {
        this.reservation_list = reservation_list;
    }

    public String getTime() {
        return time;
    }
}
