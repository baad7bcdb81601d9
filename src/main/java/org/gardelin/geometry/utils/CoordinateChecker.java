/*
 * Declares a check for whether a latitude/longitude point lies outside mainland China.
 */
package org.gardelin.geometry.utils;

public interface CoordinateChecker {
    /**
     * Takes latitude first, then longitude, both in degrees; returns true when the point is
     * outside.
     */
    boolean isOutOfChinaMainland(double lat, double lng);
}
