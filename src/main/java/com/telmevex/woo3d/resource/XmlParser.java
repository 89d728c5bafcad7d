package com.telmevex.woo3d.resource;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a whole XML document (DOM) and answers element and attribute lookups.
 */
public class XmlParser
{
	private final Document document;

	public XmlParser(InputStream in)
	{
		try
		{
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
		catch (Exception e)
		{
			throw new RuntimeException("cannot parse XML", e);
		}
	}

	/** All elements with the given tag, in document order. */
	public NodeList getNodes(String tag)
	{
		return document.getElementsByTagName(tag);
	}

	/** The attribute's value; when it is missing, null if nullIfMissing, else "". */
	public String getAttribute(NamedNodeMap attributes, String name, boolean nullIfMissing)
	{
		Node node = attributes.getNamedItem(name);
		if (node == null)
		{
			return nullIfMissing ? null : "";
		}
		return node.getNodeValue();
	}
}
