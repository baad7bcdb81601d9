/*
 * Holds a polygon for Jackson binding as a list of rings, each a list of [lng, lat] pairs, and
 * converts it to and from "POLYGON((lat lng, ...), (...))" text. Parsing walks one shared
 * StringTokenizer down three levels: fromGeometryText checks the keyword, parsePolygon collects
 * rings and parsePolygonItems collects points, each consuming tokens up to its own ")".
 * Coordinates are checked only while parsing text; the constructor stores its arguments as given.
 */
package org.gardelin.geometry;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.gardelin.geometry.utils.GeometryUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeometryPolygon implements Serializable {
	private static final long serialVersionUID = 1467646286428675843L;
	public final String type;
	public final List<List<double[]>> coordinates;// lng, lat

	public GeometryPolygon(@JsonProperty("type") String type,
			@JsonProperty("coordinates") List<List<double[]>> coordinates) {
		this.type = type;
		this.coordinates = coordinates;
	}

	@JsonIgnore
	public String toGeometryText() {
		StringBuilder builder = new StringBuilder();
		builder.append(type.toUpperCase());
		builder.append("(");
		// Empty rings are left out entirely, so rings [[[2,1], [4,3]]] print as "POLYGON((1.000000
		// 2.000000, 3.000000 4.000000))".
		for (List<double[]> subPolygon : coordinates) {
			if (subPolygon.isEmpty()) {
				continue;
			}
			builder.append("(");
			for (double[] point : subPolygon) {
				if (point == null || point.length != 2) {
					continue;
				}
				builder.append(String.format(Locale.ROOT, "%f %f", point[1], point[0]));
				builder.append(", ");
			}
			// Trims the trailing ", " after the last point; a ring whose points were all skipped
			// prints as "()".
			if (builder.charAt(builder.length() - 1) == ' ') {
				builder.delete(builder.length() - 2, builder.length());
			}
			builder.append(")");
			builder.append(", ");
		}
		// Trims the trailing ", " after the last ring; with no nonempty rings the text is "POLYGON()".
		if (builder.charAt(builder.length() - 1) == ' ') {
			builder.delete(builder.length() - 2, builder.length());
		}
		builder.append(")");
		return builder.toString();
	}

	public static GeometryPolygon fromGeometryText(String geometry) {
		GeometryPolygon polygon = null;
		if (geometry == null) {
			return polygon;
		}
		StringTokenizer tokenizer = new StringTokenizer(geometry, "(,)", true);

		String token = null;
		while (tokenizer.hasMoreElements()) {
			token = tokenizer.nextToken();
			// The whole token must match, so text with a space before the first "(" returns null.
			if (!"POLYGON".equals(token.toUpperCase())) {
				return null;
			}
			token = tokenizer.nextToken();
			List<List<double[]>> coordinates = parsePolygon(tokenizer, token);
			if (coordinates != null) {
				polygon = new GeometryPolygon("POLYGON", coordinates);
				break;
			}
		}
		return polygon;
	}

	private static List<List<double[]>> parsePolygon(StringTokenizer tokenizer, String token) {
		if (!"(".equals(token)) {
			return null;
		}

		List<List<double[]>> items = new LinkedList<List<double[]>>();
		token = tokenizer.nextToken();
		while (!")".equals(token)) {
			// Between rings the tokenizer yields "," and, after ", ", a lone " " token; skipping
			// both lets "), (" and ")," parse alike.
			if (",".equals(token) || " ".equals(token)) {
				token = tokenizer.nextToken();
				continue;
			}
			// A token other than "(" yields null and is dropped; running out of tokens before ")"
			// throws NoSuchElementException.
			List<double[]> item = parsePolygonItems(tokenizer, token);
			if (item != null) {
				items.add(item);
			}
			token = tokenizer.nextToken();
		}
		return items;
	}

	private static List<double[]> parsePolygonItems(StringTokenizer tokenizer, String token) {
		if (!"(".equals(token)) {
			return null;
		}

		List<double[]> coordinates = new LinkedList<double[]>();
		token = tokenizer.nextToken();
		while (!")".equals(token)) {
			// Text after a "," delimiter starts with a space; only one is stripped, so a point
			// preceded by two spaces splits into three parts and is dropped.
			if (token.startsWith(" ")) {
				token = token.substring(1);
			}
			// Stray "," tokens split into one part and are ignored; a text pair "lat lng" is
			// stored as [lng, lat].
			String[] parts = token.split(" ");
			if (parts.length == 2) {
				double[] point = new double[] { Double.parseDouble(parts[1]), Double.parseDouble(parts[0]) };

				// Malformed tokens are skipped quietly, but a well-formed pair failing the check
				// aborts the whole parse.
				if (!GeometryUtils.isValidCoordinate(point[1], point[0])) {
					throw new IllegalArgumentException(String.format("Invalid coordinates (lat:%f, lng:%f)", point[1],
							point[0]));
				}
				coordinates.add(point);
			}
			token = tokenizer.nextToken();
		}
		return coordinates;
	}

	public static void main(String... args) {
		// The two inputs differ only in spaces after commas, which the parser discards, so both
		// build the same rings and print the same text.
		GeometryPolygon polygon = fromGeometryText("POLYGON((11.223344 22.334455, 33.445566 44.556677), (55.667788 66.778899, 77.889900 88.990011))");
		System.out.println(polygon.toGeometryText());
		polygon = fromGeometryText("POLYGON((11.223344 22.334455,33.445566 44.556677),(55.667788 66.778899,77.889900 88.990011))");
		System.out.println(polygon.toGeometryText());
	}
}
