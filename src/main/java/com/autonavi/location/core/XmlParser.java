/*
 * Turns a response string into either a LocationFix or a text value by feeding its UTF-8 bytes to
 * a SAX parser with a handler that collects the result. Both parse methods call
 * disableExternalEntities before parsing, and both return null for null or empty input. Parse
 * errors are swallowed, so the caller gets whatever the handler had gathered by then.
 */
package com.autonavi.location.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class XmlParser {
	protected XmlParser() {
	}

	public final LocationFix parseResult(String xmlRes) {
		LocationFix locationFix = null;
		if ((xmlRes != null) && (xmlRes.length() != 0)) {
			InputStream inputStream = null;
			try {
				inputStream = new ByteArrayInputStream(xmlRes
						.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
			SAXParserFactory factory = SAXParserFactory
					.newInstance();
			ResultHandler resultHandler = new ResultHandler(this,
					(byte)0);
			try {
				SAXParser parser = factory
						.newSAXParser();
				disableExternalEntities(parser);
				parser.parse(inputStream, resultHandler);
				inputStream.close();
			} catch (Exception e) {
			}
			
			// Even after a parse failure, the handler's fix is given the "network" provider and
			// the extras from GeoUtil before it is returned.
			resultHandler.locationFix.setProvider("network");
			resultHandler.locationFix.setExtras(GeoUtil.getExtras());
			locationFix  = resultHandler.locationFix;
		}
		return locationFix;
	}

	public final String parseText(String xmlText) {
		String str = null;
		if ((xmlText != null) && (xmlText.length() != 0)) {
			InputStream inputStream = null;
			try {
				inputStream = new ByteArrayInputStream(
						xmlText.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
			TextHandler textHandler = new TextHandler(this, (byte) 0);
			try {
				SAXParser parser = SAXParserFactory.newInstance()
						.newSAXParser();
				disableExternalEntities(parser);
				parser.parse(inputStream,
						textHandler);
				inputStream.close();
			} catch (SAXException e) {
			} catch (Exception e) {
				GeoUtil.logException(e);
			}
			// On failure the handler's text as it then stood is returned; only exceptions other
			// than SAXException are logged.
			str = textHandler.text;
		}
		return str;
	}

	// Keeps the parser from loading external entities named in a response
	private static void disableExternalEntities(SAXParser parser) {
		try {
			XMLReader reader = parser.getXMLReader();
			reader.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			reader.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
		} catch (Exception e) {
			// the parser does not support switching these features
		}
	}
}
