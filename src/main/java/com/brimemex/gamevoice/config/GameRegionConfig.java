/*
 * Loads game zones from an XML stream into three views: data by zone id, gamezones with each
 * game's zone ids in file order, and allzones in file order across all games. Region elements only
 * group zones, and each zone keeps its region's name. Unlike the other loaders, load leaves the
 * stream open, so the caller closes it.
 */
package com.brimemex.gamevoice.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * 游戏分区配置，由 update.xml 的 urlDownloadGameRegion 下载到 common/game_region.xml：
 * &lt;gameregion&gt;&lt;game id&gt;&lt;region name&gt;&lt;zone id name/&gt;...
 * Zone ids are unique over all games.
 */
public class GameRegionConfig {

	/** zoneid → GameZone */
	public Map<Integer, GameZone> data = new HashMap<Integer, GameZone>();
	/** gameid → 该游戏的 zoneid 列表 */
	public Map<Byte, List<Integer>> gamezones = new LinkedHashMap<Byte, List<Integer>>();
	public List<GameZone> allzones = new ArrayList<GameZone>();

	public static GameRegionConfig load(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		GameRegionConfig config = new GameRegionConfig();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
		for (Element ge : AreaConfig.children(root, "game")) {
			byte gameid = (byte) AreaConfig.intAttr(ge, "id");
			List<Integer> zoneids = new ArrayList<Integer>();
			for (Element re : AreaConfig.children(ge, "region")) {
				for (Element ze : AreaConfig.children(re, "zone")) {
					GameZone zone = new GameZone();
					zone.gameid = gameid;
					zone.zoneid = AreaConfig.intAttr(ze, "id");
					zone.zone_name = ze.getAttribute("name");
					zone.region_name = re.getAttribute("name");
					zoneids.add(zone.zoneid);
					// A repeated zone id replaces the earlier zone in data, but the zone stays
					// twice in allzones and in the game's list.
					config.data.put(zone.zoneid, zone);
					config.allzones.add(zone);
				}
			}
			// A game element repeated with the same id replaces the earlier list but keeps its
			// first position.
			config.gamezones.put(gameid, zoneids);
		}
		return config;
	}

	/** 未知分区返回-1 */
	public byte getGameId(int zoneId) {
		GameZone zone = data.get(zoneId);
		// The cast in load also maps a game id of 255 to -1, so -1 alone does not prove the zone
		// is unknown.
		return zone == null ? -1 : zone.gameid;
	}

	/** 未知分区返回null */
	public String getZonename(int zoneId) {
		GameZone zone = data.get(zoneId);
		return zone == null ? null : zone.zone_name;
	}

	public static class GameZone {
		public byte gameid;
		public int zoneid;
		public String zone_name;
		public String region_name;
	}
}
