// Stand-in for the AMap location SDK com.autonavi.location.core.*, which can't be had here: written from its callers only.
package com.autonavi.location.core;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the SAX handler of XmlParser.parseResult in the AMap location SDK (the SDK is not
 * served here). The element names of the location reply are not in the tree, so no element is
 * mapped and the fix keeps its defaults.
 */
final class ResultHandler extends DefaultHandler {
	public LocationFix locationFix = new LocationFix();

	ResultHandler(XmlParser parser, byte unused) {
	}
}
