// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Configuration (gtprotocol.conf): sections "[Name]" holding "key = value" lines; lines starting
 * with '#' or ';' are comments. A manager reads the section named by its Identification().
 */
public class a_2
{
	private static final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

	/** Loads the configuration; its sections replace those of the same name. */
	public static void a(InputStream in, String cs) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, cs));
		try
		{
			Map<String, String> section = null;
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
					continue;
				if (line.startsWith("[") && line.endsWith("]"))
				{
					section = new HashMap<String, String>();
					synchronized (sections)
					{
						sections.put(line.substring(1, line.length() - 1).trim(), section);
					}
				}
				else if (section != null && line.indexOf('=') > 0)
				{
					int eq = line.indexOf('=');
					section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		}
		finally
		{
			reader.close();
		}
	}

	/** Value of key in the named section, or null. */
	public static String get(String section, String key)
	{
		synchronized (sections)
		{
			Map<String, String> values = sections.get(section);
			return values == null ? null : values.get(key);
		}
	}
}
