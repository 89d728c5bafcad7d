package com.telmevex.car.play;

import java.io.InputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.resource.XmlParser;

/**
 * 赛道路点: a closed loop. The count of the loaded track is static, as wrap is.
 */
public class Waypoints {

	public static class Waypoint {
		private final SimpleVector position;

		Waypoint(SimpleVector position) {
			this.position = position;
		}

		public SimpleVector getPosition() {
			return position;
		}
	}

	private static int count;
	private final Waypoint[] points;

	public Waypoints(SimpleVector[] positions) {
		points = new Waypoint[positions.length];
		for (int i = 0; i < positions.length; i++) {
			points[i] = new Waypoint(positions[i]);
		}
		count = points.length;
	}

	/** The index step places on along the loop. */
	public static int wrap(int index, int step) {
		return ((index + step) % count + count) % count;
	}

	public int size() {
		return points.length;
	}

	public Waypoint get(int index) {
		return points[index];
	}

	/** Reads the track of map (its id) from tracks.xml: track map="n", then point x, y, z. */
	public static Waypoints load(InputStream in, int map) {
		XmlParser parser = new XmlParser(in);
		NodeList tracks = parser.getNodes("track");
		for (int i = 0; i < tracks.getLength(); i++) {
			Element track = (Element) tracks.item(i);
			if (Integer.parseInt(parser.getAttribute(track.getAttributes(), "map", false)) == map) {
				NodeList nodes = track.getElementsByTagName("point");
				SimpleVector[] positions = new SimpleVector[nodes.getLength()];
				for (int j = 0; j < positions.length; j++) {
					org.w3c.dom.NamedNodeMap attributes = nodes.item(j).getAttributes();
					positions[j] = SimpleVector.create(
							Float.parseFloat(parser.getAttribute(attributes, "x", false)),
							Float.parseFloat(parser.getAttribute(attributes, "y", false)),
							Float.parseFloat(parser.getAttribute(attributes, "z", false)));
				}
				return new Waypoints(positions);
			}
		}
		throw new RuntimeException("no track for map " + map);
	}
}
