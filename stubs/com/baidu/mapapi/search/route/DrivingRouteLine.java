// Stand-in for the Baidu map SDK's DrivingRouteLine (com.baidu.mapapi.search.route), which no
// registry serves: a driving route as its start, end and steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {
    private RouteNode starting;
    private RouteNode terminal;
    private final List<DrivingStep> steps = new ArrayList<>();

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints = new ArrayList<>();

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
