/*
 * Checks GeometryPoint's conversions between GeoJSON, geometry text and Coordinate, plus its range
 * checks. GeoJSON and the coordinates array hold longitude first, while text and Coordinate put
 * latitude first.
 */
package org.gardelin.geometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;

import java.util.Locale;

import org.junit.Test;

public class GeometryPointTest {
	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void readsAndWritesGeoJson() throws Exception {
		GeometryPoint point = mapper.readValue(
				"{\"type\":\"Point\",\"coordinates\":[120.5,30.25],\"bbox\":[120,30,121,31]}", GeometryPoint.class);
		JsonNode written = mapper.readTree(mapper.writeValueAsString(point));
		assertEquals("Point", written.get("type").asText());
		assertEquals(120.5, written.get("coordinates").get(0).asDouble(), 0);
		assertEquals(30.25, written.get("coordinates").get(1).asDouble(), 0);
		// Only type and coordinates are written back; the bbox read from the input is dropped.
		assertEquals(2, written.size());
	}

	@Test
	public void refusesOutOfRangeCoordinates() throws Exception {
		// Edge values are accepted, so the bounds are inclusive; no exception may be thrown here.
		new GeometryPoint("Point", new double[] { 180, -90 });
		try {
			// Read in longitude-first order, this puts latitude at 120.5, beyond 90.
			mapper.readValue("{\"type\":\"Point\",\"coordinates\":[30.25,120.5]}", GeometryPoint.class);
			throw new AssertionError("swapped coordinates were accepted");
		} catch (ValueInstantiationException e) {
			// Jackson wraps the constructor's exception, so the cause must be exactly
			// IllegalArgumentException.
			assertEquals(IllegalArgumentException.class, e.getCause().getClass());
		}
		// Each case sits just past an edge or is NaN, which fails every comparison.
		for (double[] coordinates : new double[][] { { 180.5, 0 }, { 0, -90.5 }, { Double.NaN, 0 } }) {
			try {
				new GeometryPoint("Point", coordinates);
				throw new AssertionError("accepted " + coordinates[0] + ", " + coordinates[1]);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void convertsTextBothWays() {
		Locale locale = Locale.getDefault();
		// German formatting uses a decimal comma, so this checks that output ignores the default
		// locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("POINT(30.250000 120.500000)",
					new GeometryPoint("Point", new double[] { 120.5, 30.25 }).toGeometryText());
		} finally {
			Locale.setDefault(locale);
		}
		// Text lists latitude first; the parsed array comes back longitude first.
		assertArrayEquals(new double[] { 120.5, 30.25 },
				GeometryPoint.fromGeometryText("POINT(30.25 120.5)").coordinates, 0);
		assertNull(GeometryPoint.fromGeometryText("POLYGON((30.25 120.5))"));
		assertNull(GeometryPoint.fromGeometryText(null));
	}

	@Test
	public void convertsCoordinateBothWays() {
		Coordinate coordinate = new GeometryPoint("Point", new double[] { 120.5, 30.25 }).toCoordinate();
		assertEquals(30.25, coordinate.getLat(), 0);
		assertEquals(120.5, coordinate.getLng(), 0);
		assertArrayEquals(new double[] { 116.4, 39.9 },
				GeometryPoint.fromCoordinate(new Coordinate(39.9, 116.4)).coordinates, 0);
		assertNull(GeometryPoint.fromCoordinate(null));
	}
}
