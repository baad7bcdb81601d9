package org.gardelin.geometry.utils;

public class DefaultCoordinateChecker implements CoordinateChecker {
    /**
     * Rough bounding boxes: Hong Kong, Macau and Taiwan count as outside,
     * as does anything beyond the overall mainland latitude/longitude range.
     */
    @Override
    public boolean isOutOfChinaMainland(double lat, double lng) {
        // Each && clause is one box; the first three exclude regions inside the outer range, so
        // any box match or crossing a range edge returns true. Edges themselves count as inside.
        return lat < 22.446195 && lng > 113.67858 && lng < 114.427582 || lat < 22.217493 && lat > 22.177243 && lng > 113.528421 && lng < 113.563058 || lat < 25.40195 && lng < 125.502319 && lat > 21.675348 && lng > 119.827835 || lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
