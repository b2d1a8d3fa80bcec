/*
 * Reads a flat XML file into a name-to-text map in which each direct child element of the root
 * gives one entry. ServerConfig shares readEntries, and both loaders close the stream in finally.
 */
package com.brimemex.gamevoice.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 更新与网页地址，来自 update.xml：根元素下每个子元素的名字为键、文本为值，
 * 如 &lt;urlCheckVersion&gt;http://...&lt;/urlCheckVersion&gt;。
 */
public class UpdateConfig {

	private Map<String, String> config = new HashMap<String, String>();

	public static UpdateConfig load(InputStream is, Context context) throws IOException, ParserConfigurationException, SAXException {
		UpdateConfig rv = new UpdateConfig();
		try {
			rv.config = readEntries(is);
		} finally {
			is.close();
		}
		return rv;
	}

	/**
	 * Returns the live map, not a copy, so a caller's changes are seen by every other reader.
	 */
	public Map<String, String> getUpdateConfig() {
		return config;
	}

	static Map<String, String> readEntries(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		Map<String, String> rv = new HashMap<String, String>();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				// getTextContent also joins the text of any nested elements, and trim drops
				// surrounding whitespace and newlines. A repeated element name keeps only the last
				// value.
				rv.put(n.getNodeName(), n.getTextContent().trim());
			}
		}
		return rv;
	}
}
