/*
 * Represents one geographic point that Jackson can bind from JSON, stored as [lng, lat], and
 * converts it to and from "POINT(lat lng)" text. The constructor checks the pair through
 * GeometryUtils.isValidCoordinate, so fromCoordinate and fromGeometryText pass through that check
 * too. Text output and parsing both put latitude first, so a POINT round-trips.
 */
package org.gardelin.geometry;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Locale;
import java.util.StringTokenizer;

import org.gardelin.geometry.utils.GeometryUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeometryPoint implements Serializable {
	private static final long serialVersionUID = -8542832583141128351L;

	public final String type;
	public final double[] coordinates;// lng, lat

	public GeometryPoint(@JsonProperty("type") String type,
			@JsonProperty("coordinates") double[] coordinates) {
		this.type = type;
		// Index 1 is latitude and index 0 longitude; an array shorter than two throws
		// ArrayIndexOutOfBoundsException before the check runs.
		if (!GeometryUtils.isValidCoordinate(coordinates[1], coordinates[0])) {
			throw new IllegalArgumentException(String.format("Invalid coordinates (lat:%f, lng:%f)", coordinates[1], coordinates[0]));
		}
		this.coordinates = coordinates;
	}

	@JsonIgnore
	public Coordinate toCoordinate() {
		return new Coordinate(coordinates[1], coordinates[0]);
	}

	@JsonIgnore
	public static GeometryPoint fromCoordinate(Coordinate coordinate) {
		if (coordinate == null) {
			return null;
		}
		return new GeometryPoint("POINT", new double[] { coordinate.getLng(), coordinate.getLat() });
	}

	@JsonIgnore
	public String toGeometryText() {
		StringBuilder builder = new StringBuilder();
		builder.append(type.toUpperCase());
		builder.append("(");
		// "%f" with Locale.ROOT gives six decimals and a dot, so {2.5, 1.0} prints as
		// "POINT(1.000000 2.500000)".
		builder.append(String.format(Locale.ROOT, "%f", coordinates[1])).append(" ").append(String.format(Locale.ROOT, "%f", coordinates[0]));
		builder.append(")");
		return builder.toString();
	}

	public static GeometryPoint fromGeometryText(String geometry) {
		GeometryPoint point = null;
		if (geometry == null) {
			return point;
		}
		// Delimiters come back as tokens, so "POINT(1.5 2.5)" gives "POINT", "(", "1.5 2.5", ")"
		// and yields lat 1.5, lng 2.5; a space before "(" makes the first token "POINT " and the
		// result null.
		StringTokenizer tokenizer = new StringTokenizer(geometry, "(,)", true);

		String token = null;
		while (tokenizer.hasMoreElements()) {
			token = tokenizer.nextToken();
			if (!"POINT".equals(token.toUpperCase())) {
				return null;
			}
			token = tokenizer.nextToken();
			double[] coordinates = parsePoint(tokenizer, token);
			if (coordinates != null) {
				point = new GeometryPoint("POINT", coordinates);
				break;
			}
		}
		return point;
	}

	private static double[] parsePoint(StringTokenizer tokenizer, String token) {
		double[] point = null;
		if (!"(".equals(token)) {
			return point;
		}

		token = tokenizer.nextToken();
		while (!")".equals(token)) {
			// Only tokens of exactly two space-separated parts count, and the last one before ")"
			// wins; a missing ")" makes nextToken throw NoSuchElementException.
			String[] parts = token.split(" ");
			if (parts.length == 2) {
				point = new double[] { Double.parseDouble(parts[1]), Double.parseDouble(parts[0]) };
			}
			token = tokenizer.nextToken();
		}
		return point;
	}
}
