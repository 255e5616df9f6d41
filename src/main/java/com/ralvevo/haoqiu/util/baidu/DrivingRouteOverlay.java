/*
 * Draws one driving route on a Baidu map and keeps handles to what it added so it can take it off
 * again. setData stores the route; addToMap builds a polyline through the start, every step's way
 * points and the terminal, adds optional start and end markers, hands all of them to the map in
 * one batch and records the returned overlays; removeFromMap removes those overlays. The getter
 * hooks are read on each addToMap, so a subclass's pictures and colour apply from the next draw.
 * zoomToSpan frames the same point list the line uses.
 */
package com.ralvevo.haoqiu.util.baidu;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a map: a line along its steps and markers at its start and end.
 * Subclasses choose the start and end pictures and the line colour.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    /**
     * Options for the current draw; cleared on every removal so a redraw never re-adds old shapes.
     */
    private final List<OverlayOptions> mOverlayOptionList = new ArrayList<>();
    /**
     * The overlays the map returned, which are the only handles removeFromMap can use to take the
     * route off.
     */
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        this.mRouteLine = line;
    }

    /** The picture of the start; null for none. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** The picture of the end; null for none. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** The colour of the route line. */
    public int getLineColor() {
        return Color.BLUE;
    }

    /**
     * Collects the route's points in drawing order: the start location, then each step's way
     * points in step order, then the terminal location; null parts are skipped, and no route gives
     * an empty list.
     */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine == null) {
            return points;
        }
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            points.add(mRouteLine.getStarting().getLocation());
        }
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            points.add(mRouteLine.getTerminal().getLocation());
        }
        return points;
    }

    public void addToMap() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        // Removing first makes repeated calls replace the drawing instead of stacking a second
        // copy of the line and markers.
        removeFromMap();
        List<LatLng> points = points();
        // A polyline needs two points, so a route with only a start and nothing else gets markers
        // but no line.
        if (points.size() >= 2) {
            mOverlayOptionList.add(new PolylineOptions().points(points).color(getLineColor()).width(10));
        }
        // A marker is added only when the route has that location and the subclass returns a
        // picture; the base class returns none, so it draws the line alone.
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null && getStartMarker() != null) {
            mOverlayOptionList.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(getStartMarker()).zIndex(10));
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null && getTerminalMarker() != null) {
            mOverlayOptionList.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(getTerminalMarker()).zIndex(10));
        }
        List<Overlay> added = mBaiduMap.addOverlays(mOverlayOptionList);
        if (added != null) {
            mOverlayList.addAll(added);
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
        mOverlayOptionList.clear();
    }

    /** Moves and zooms the map so the whole route shows. */
    public void zoomToSpan() {
        List<LatLng> points = points();
        // A single point gives bounds around that one point.
        if (mBaiduMap == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder.include(p);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * Returns false for every marker here, so the overlay does not report the click as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
