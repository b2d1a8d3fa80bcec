/*
 * Reads server.xml into a map from child element name to trimmed text through
 * UpdateConfig.readEntries, and closes the stream even when parsing fails.
 */
package com.brimemex.gamevoice.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 服务器配置，来自 server.xml，格式同 update.xml（子元素名为键、文本为值）。
 * The connection itself takes its servers from gtprotocol.conf.
 */
public class ServerConfig {

	public Map<String, String> data;

	public static ServerConfig load(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		ServerConfig rv = new ServerConfig();
		try {
			rv.data = UpdateConfig.readEntries(is);
		} finally {
			is.close();
		}
		return rv;
	}
}
