/*
 * Immutable holder for one latitude/longitude pair; values are stored as given, with no range
 * check.
 */
package org.gardelin.geometry;

/**
 * A latitude/longitude pair, latitude first.
 */
public class Coordinate {
	private final double lat;
	private final double lng;

	public Coordinate(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
