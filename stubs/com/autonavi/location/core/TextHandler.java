// Stand-in for the AMap location SDK com.autonavi.location.core.*, which can't be had here: written from its callers only.
package com.autonavi.location.core;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the SAX handler of XmlParser.parseText in the AMap location SDK (the SDK is not
 * served here): collects the character data of the document.
 */
final class TextHandler extends DefaultHandler {
	public String text = "";

	TextHandler(XmlParser parser, byte unused) {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text += new String(ch, start, length);
	}
}
