/*
 * Loads a province, city and county tree from an XML stream and answers lookups by id path. load
 * reads only the direct child elements of each level, so a county is found only under its city,
 * and each city and county records the ids of its parents. Provinces sit in a LinkedHashMap keyed
 * by id and keep file order. Cities and counties are lists searched one by one.
 */
package com.brimemex.gamevoice.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 省、市、县三级地区表，来自 ChinaArea.xml：
 * &lt;areas&gt;&lt;province id name&gt;&lt;city id name&gt;&lt;county id name/&gt;...
 * City ids are unique within their province, county ids within their city.
 */
public class AreaConfig {

	private Map<Integer, Province> provinces = new LinkedHashMap<Integer, Province>();

	public static AreaConfig load(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		AreaConfig config = new AreaConfig();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			for (Element pe : children(root, "province")) {
				Province p = new Province(intAttr(pe, "id"), pe.getAttribute("name"));
				for (Element ce : children(pe, "city")) {
					City c = new City(intAttr(ce, "id"), ce.getAttribute("name"), p.getId());
					for (Element ke : children(ce, "county")) {
						c.children.add(new Country(intAttr(ke, "id"), ke.getAttribute("name"), p.getId(), c.getId()));
					}
					p.children.add(c);
				}
				// A repeated province id replaces the earlier province but keeps its first
				// position in iteration order.
				config.provinces.put(p.getId(), p);
			}
		} finally {
			// Closed in finally, so the stream is released even when parsing or a number fails.
			is.close();
		}
		return config;
	}

	public Collection<Province> getAllProvinces() {
		return provinces.values();
	}

	/** 找不到时返回null */
	public Province getProvince(int provinceId) {
		return provinces.get(provinceId);
	}

	public City getCity(int provinceId, int cityId) {
		Province p = getProvince(provinceId);
		// Null when the province or the city is missing; the cast holds because load only adds
		// City objects under a province.
		return p == null ? null : (City) p.getChild(cityId);
	}

	public Country getCountry(int provinceId, int cityId, int countyId) {
		City c = getCity(provinceId, cityId);
		return c == null ? null : (Country) c.getChild(countyId);
	}

	/**
	 * Keeps only element children with exactly this name, skipping text, whitespace and comments;
	 * deeper descendants are not searched. The other config loaders use it too.
	 */
	static List<Element> children(Element parent, String name) {
		List<Element> rv = new ArrayList<Element>();
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName())) {
				rv.add((Element) n);
			}
		}
		return rv;
	}

	static int intAttr(Element e, String name) {
		// Spaces around the number are allowed. A missing attribute reads as an empty string and,
		// like any non-numeric value, makes parseInt throw NumberFormatException, which aborts the
		// whole load.
		return Integer.parseInt(e.getAttribute(name).trim());
	}

	public static class Area implements Serializable {
		private static final long serialVersionUID = 1L;
		private int id;
		private String name;
		List<Area> children = new ArrayList<Area>();

		Area(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public boolean haveChild() {
			return !children.isEmpty();
		}

		public List getChildren() {
			return children;
		}

		/**
		 * Linear search; with duplicate ids the first child in file order is returned, and null if
		 * there is none.
		 */
		Area getChild(int childId) {
			for (Area a : children) {
				if (a.getId() == childId)
					return a;
			}
			return null;
		}
	}

	public static class Province extends Area {
		private static final long serialVersionUID = 1L;

		Province(int id, String name) {
			super(id, name);
		}
	}

	public static class City extends Area {
		private static final long serialVersionUID = 1L;
		private int provinceId;

		City(int id, String name, int provinceId) {
			super(id, name);
			this.provinceId = provinceId;
		}

		public int getProvinceId() {
			return provinceId;
		}
	}

	/** 县/区 */
	public static class Country extends Area {
		private static final long serialVersionUID = 1L;
		private int provinceId;
		private int cityId;

		Country(int id, String name, int provinceId, int cityId) {
			super(id, name);
			this.provinceId = provinceId;
			this.cityId = cityId;
		}

		public int getProvinceId() {
			return provinceId;
		}

		public int getCityId() {
			return cityId;
		}
	}
}
