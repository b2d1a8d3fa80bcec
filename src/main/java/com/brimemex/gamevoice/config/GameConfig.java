/*
 * Loads each game's names for races, occupations and factions, with faction titles, from an XML
 * stream into nested maps. Each game element becomes a GameConfigData keyed by its id cast to
 * byte. Race, occupation, faction and title elements are read only as direct children of their
 * parent. The maps are plain HashMaps, so iteration order is not file order.
 */
package com.brimemex.gamevoice.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * 游戏配置，来自 game.xml：
 * &lt;games&gt;&lt;game id name&gt;&lt;race id name/&gt;&lt;occupation id name/&gt;
 * &lt;faction type name&gt;&lt;title id name/&gt;...
 * Keys are boxed as the readers look them up: data by Byte game id, the other maps by Integer.
 */
public class GameConfig {

	public Map<Byte, GameConfigData> data = new HashMap<Byte, GameConfigData>();

	public static GameConfig load(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		GameConfig config = new GameConfig();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			for (Element ge : AreaConfig.children(root, "game")) {
				GameConfigData gd = new GameConfigData();
				gd.name = ge.getAttribute("name");
				for (Element e : AreaConfig.children(ge, "race")) {
					// A repeated id overwrites the earlier name, here and in the maps below; a
					// missing or non-numeric id throws and aborts the load.
					gd.race_map.put(AreaConfig.intAttr(e, "id"), e.getAttribute("name"));
				}
				for (Element e : AreaConfig.children(ge, "occupation")) {
					gd.occupation_map.put(AreaConfig.intAttr(e, "id"), e.getAttribute("name"));
				}
				for (Element fe : AreaConfig.children(ge, "faction")) {
					GameFactionConfig fc = new GameFactionConfig();
					fc.name = fe.getAttribute("name");
					for (Element te : AreaConfig.children(fe, "title")) {
						GameFactionTitle t = new GameFactionTitle();
						t.name = te.getAttribute("name");
						fc.m_title_map.put(AreaConfig.intAttr(te, "id"), t);
					}
					gd.faction_map.put(AreaConfig.intAttr(fe, "type"), fc);
				}
				// The cast keeps the low eight bits, so id 300 is stored under 44; two games whose
				// ids differ by 256 share one key, and the later one wins.
				config.data.put((byte) AreaConfig.intAttr(ge, "id"), gd);
			}
		} finally {
			is.close();
		}
		return config;
	}

	public static class GameConfigData {
		public String name;
		/** 帮派类型 → 帮派配置 */
		public Map<Integer, GameFactionConfig> faction_map = new HashMap<Integer, GameFactionConfig>();
		/** 种族 */
		public Map<Integer, String> race_map = new HashMap<Integer, String>();
		/** 职业 */
		public Map<Integer, String> occupation_map = new HashMap<Integer, String>();
	}

	public static class GameFactionConfig {
		public String name;
		/** 职位id → 职位 */
		public Map<Integer, GameFactionTitle> m_title_map = new HashMap<Integer, GameFactionTitle>();
	}

	public static class GameFactionTitle {
		public String name;
	}
}
