/*
 * Checks GeometryPolygon's GeoJSON and text round trips, empty and short rings, and range checking
 * while parsing. Rings store points longitude first; text prints latitude first.
 */
package org.gardelin.geometry;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class GeometryPolygonTest {
	/**
	 * Six decimals per value match the output format, so parsing then printing returns this exact
	 * string.
	 */
	private static final String TEXT = "POLYGON((11.223344 22.334455, 33.445566 44.556677), (55.667788 66.778899, 77.889900 88.990011))";

	@Test
	public void readsAndWritesGeoJson() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		String json = "{\"type\":\"Polygon\",\"coordinates\":[[[120.5,30.25],[121,31],[120.5,30.25]]]}";
		// An extra properties member in the input is accepted when reading.
		GeometryPolygon polygon = mapper.readValue(json.replace("}", ",\"properties\":{}}"), GeometryPolygon.class);
		assertEquals("POLYGON((30.250000 120.500000, 31.000000 121.000000, 30.250000 120.500000))",
				polygon.toGeometryText());
		// Whole numbers come back as doubles, and tree comparison tells 121 from 121.0, hence the
		// replace.
		assertEquals(mapper.readTree(json.replace("121,31", "121.0,31.0")),
				mapper.readTree(mapper.writeValueAsString(polygon)));
	}

	@Test
	public void convertsTextBothWays() {
		GeometryPolygon polygon = GeometryPolygon.fromGeometryText(TEXT);
		assertEquals(TEXT, polygon.toGeometryText());
		assertEquals(TEXT, GeometryPolygon.fromGeometryText(TEXT.replace(", ", ",")).toGeometryText());
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(TEXT, polygon.toGeometryText());
		} finally {
			Locale.setDefault(locale);
		}
		// Text lists latitude first, so the stored point is reversed.
		assertEquals(22.334455, polygon.coordinates.get(0).get(0)[0], 0);
		assertEquals(11.223344, polygon.coordinates.get(0).get(0)[1], 0);
		assertEquals("POLYGON()", new GeometryPolygon("Polygon", new ArrayList<List<double[]>>()).toGeometryText());
		List<List<double[]>> rings = Arrays.asList(Arrays.asList(new double[] { 1, 2 }), Arrays.asList(new double[] { 1 }));
		String text = new GeometryPolygon("Polygon", rings).toGeometryText();
		// A ring whose only point has a single value prints as empty parentheses.
		assertEquals("POLYGON((2.000000 1.000000), ())", text);
		// The empty ring still counts when parsed back.
		assertEquals(2, GeometryPolygon.fromGeometryText(text).coordinates.size());
		try {
			GeometryPolygon.fromGeometryText("POLYGON((91 10, 10 10))");
			throw new AssertionError("out-of-range latitude was accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
