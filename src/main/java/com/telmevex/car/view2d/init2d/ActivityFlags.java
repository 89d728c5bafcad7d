/*
 * Holds process-wide static state: four screen-switch and music flags, plus the car and map lists.
 * loadCars and loadMaps fill those lists from XML files in the app's data directory. Each loader
 * opens its file through openData, clears its list and rebuilds it from the elements' attributes,
 * so a second call replaces the list rather than appending to it. All three save methods write the
 * whole GameState.
 */
package com.telmevex.car.view2d.init2d;

import android.content.Context;

import com.telmevex.woo3d.resource.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen flags that keep the music playing across a screen switch, the car and map lists, and
 * saving of GameState.
 */
public final class ActivityFlags
{
	public static boolean switchingActivity;
	public static boolean skipMusicPause;
	public static boolean keepMusic;
	public static boolean keepMusicPlaying;

	/**
	 * Both stay empty until loaded; GameController reads maps at level - 1.
	 */
	public static List<CarInfo> cars = new ArrayList<CarInfo>();
	public static List<MapInfo> maps = new ArrayList<MapInfo>();

	public static void save(Context context)
	{
		GameState.save(context);
	}

	public static void saveData(Context context)
	{
		GameState.save(context);
	}

	public static void saveCars(Context context)
	{
		GameState.save(context);
	}

	/** Reads cars.xml (unpacked from the data asset) into cars. */
	public static void loadCars(Context context)
	{
		// A missing or unreadable file throws from openData before cars is cleared, so the old
		// list survives.
		XmlParser parser = openData(context, "cars.xml");
		NodeList nodes = parser.getNodes("car");
		cars.clear();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			NamedNodeMap a = nodes.item(i).getAttributes();
			// A non-numeric value makes parseInt or parseFloat throw, leaving cars only partly
			// rebuilt.
			cars.add(new CarInfo(intAttr(parser, a, "id"), parser.getAttribute(a, "name", false),
					drawable(context, parser.getAttribute(a, "image", false)), intAttr(parser, a, "price"),
					intAttr(parser, a, "yuan"), intAttr(parser, a, "bar1"), intAttr(parser, a, "bar2"),
					intAttr(parser, a, "bar3"), Float.parseFloat(parser.getAttribute(a, "angle", false))));
		}
	}

	/** Reads maps.xml (unpacked from the data asset) into maps, with each map's stages and tasks. */
	public static void loadMaps(Context context)
	{
		XmlParser parser = openData(context, "maps.xml");
		NodeList nodes = parser.getNodes("map");
		maps.clear();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			NamedNodeMap a = nodes.item(i).getAttributes();
			// Boolean.parseBoolean gives false for any text other than "true", ignoring case.
			MapInfo map = new MapInfo(intAttr(parser, a, "id"), drawable(context, parser.getAttribute(a, "image", false)),
					intAttr(parser, a, "cups"), Boolean.parseBoolean(parser.getAttribute(a, "gold", false)),
					Boolean.parseBoolean(parser.getAttribute(a, "activate", false)));
			// getElementsByTagName matches all descendants of this map element, not only its
			// direct children.
			NodeList stages = ((Element) nodes.item(i)).getElementsByTagName("stage");
			for (int k = 0; k < stages.getLength(); k++)
			{
				NamedNodeMap s = stages.item(k).getAttributes();
				NodeList tasks = ((Element) stages.item(k)).getElementsByTagName("task");
				String[] texts = new String[tasks.getLength()];
				int[] ranks = new int[texts.length];
				int[] cups = new int[texts.length];
				// XML task t lands at array index t, which ModelInfo reads back as task id t + 1.
				for (int t = 0; t < texts.length; t++)
				{
					NamedNodeMap ta = tasks.item(t).getAttributes();
					texts[t] = parser.getAttribute(ta, "text", false);
					ranks[t] = intAttr(parser, ta, "rank");
					cups[t] = intAttr(parser, ta, "cups");
				}
				map.getModels().add(new ModelInfo(intAttr(parser, s, "position"), intAttr(parser, s, "type"),
						intAttr(parser, s, "prize"), intAttr(parser, s, "reward"), intAttr(parser, s, "pace"), texts, ranks, cups));
			}
			maps.add(map);
		}
	}

	private static XmlParser openData(Context context, String name)
	{
		try
		{
			// The file is read from the parent of getFilesDir(), not from files itself.
			InputStream in = new FileInputStream(new File(context.getFilesDir().getParentFile(), name));
			try
			{
				return new XmlParser(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			// The IOException is rethrown unchecked, with the file name in the message.
			throw new RuntimeException("cannot read " + name, e);
		}
	}

	private static int intAttr(XmlParser parser, NamedNodeMap attributes, String name)
	{
		return Integer.parseInt(parser.getAttribute(attributes, name, false));
	}

	private static int drawable(Context context, String name)
	{
		// getIdentifier returns 0 when no drawable has that name, so a wrong image name gives
		// resource id 0 rather than an error.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
