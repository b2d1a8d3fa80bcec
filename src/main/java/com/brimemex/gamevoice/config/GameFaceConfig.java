/*
 * Loads each game's face images from an XML stream into one flat list of groups in file order, and
 * finds them by game, group and face id or by description. Each group gets a FaceGroupId of the
 * game id (cast to byte) and the group id, and every face in the group shares that object. All
 * lookups are linear scans, so where ids or descriptions repeat, the first match wins.
 */
package com.brimemex.gamevoice.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * 表情配置，来自 game_face.xml：
 * &lt;gamefaces&gt;&lt;game id&gt;&lt;group id desc&gt;&lt;face id desc path/&gt;...
 * path is an asset path. Groups and faces keep the order of the file.
 */
public class GameFaceConfig {

	private List<FaceGroup> groups = new ArrayList<FaceGroup>();

	public static GameFaceConfig load(InputStream is, Context context) throws IOException, ParserConfigurationException, SAXException {
		GameFaceConfig config = new GameFaceConfig();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			for (Element ge : AreaConfig.children(root, "game")) {
				byte gameid = (byte) AreaConfig.intAttr(ge, "id");
				for (Element pe : AreaConfig.children(ge, "group")) {
					FaceGroup group = new FaceGroup();
					group.id = new FaceGroupId(gameid, AreaConfig.intAttr(pe, "id"));
					group.desc = pe.getAttribute("desc");
					for (Element fe : AreaConfig.children(pe, "face")) {
						Face f = new Face();
						f.id = AreaConfig.intAttr(fe, "id");
						f.desc = fe.getAttribute("desc");
						f.path = fe.getAttribute("path");
						f.facegroupid = group.id;
						group.list.add(f);
					}
					config.groups.add(group);
				}
			}
		} finally {
			is.close();
		}
		return config;
	}

	/** 该游戏的全部表情组，没有时为空列表 */
	public List<FaceGroup> getFaceGroups(byte gameId) {
		// Returns a new list, so callers may change it without touching the config; an unknown
		// game gives an empty list.
		List<FaceGroup> rv = new ArrayList<FaceGroup>();
		for (FaceGroup g : groups) {
			if (g.id.gameid == gameId)
				rv.add(g);
		}
		return rv;
	}

	public FaceGroup getBmpGroup(byte gameId, int groupId) {
		for (FaceGroup g : groups) {
			if (g.id.gameid == gameId && g.id.groupid == groupId)
				return g;
		}
		return null;
	}

	public Face getBmp(byte gameId, int groupId, int faceId) {
		// Null when either the group or the face is missing.
		FaceGroup g = getBmpGroup(gameId, groupId);
		if (g != null) {
			for (Face f : g.list) {
				if (f.id == faceId)
					return f;
			}
		}
		return null;
	}

	public Face getBmpByDesc(byte gameId, int groupId, String desc) {
		FaceGroup g = getBmpGroup(gameId, groupId);
		if (g != null) {
			for (Face f : g.list) {
				// desc comes from getAttribute and so is never null here; a null argument matches
				// nothing, and the method returns null.
				if (f.desc.equals(desc))
					return f;
			}
		}
		return null;
	}

	public static class FaceGroupId {
		/**
		 * Compared with == in the lookups, so callers must pass the same byte value that the cast
		 * in load produced.
		 */
		public byte gameid;
		public int groupid;

		public FaceGroupId(byte gameid, int groupid) {
			this.gameid = gameid;
			this.groupid = groupid;
		}
	}

	public static class FaceGroup {
		public FaceGroupId id;
		public String desc;
		public List<Face> list = new ArrayList<Face>();
	}

	public static class Face {
		public int id;
		public String path;
		public String desc;
		public FaceGroupId facegroupid;
	}
}
