package org.gardelin.geometry.utils;

public class GeometryUtils {
    /**
     * A coordinate is valid when latitude lies within [-90, 90] and longitude within [-180, 180],
     * edges included; NaN is invalid.
     */
    public static boolean isValidCoordinate(double lat, double lng) {
        // Every comparison with NaN is false, so NaN fails this check.
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }
}
