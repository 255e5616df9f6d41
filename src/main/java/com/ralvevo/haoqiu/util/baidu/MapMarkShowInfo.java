/*
 * Describes an item that can be placed as a map marker: its position in Baidu coordinates, its
 * label, and the kind and id that identify it.
 */
package com.ralvevo.haoqiu.util.baidu;

import java.io.Serializable;

/**
 * Something shown as a marker on the map (a club, an activity, a golf date): where it is in
 * Baidu coordinates, its label, its kind and id. Markers keep these in bundles, so they are
 * Serializable.
 */
public interface MapMarkShowInfo extends Serializable {

    double getBaiDuLatitude();

    double getBaiDuLongitude();

    /** The label under the marker. */
    String getShowText();

    /** The kind of item; items of one kind with the same id are one marker entry. */
    Object type();

    int id();
}
