// Stand-in for the game/voice server the app talks to, which is not part of the project: its HTTP side.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The HTTP side of the stand-in server, at the URLs of the app's update.xml: the version check
 * (urlCheckVersion, answered from the world's update entry), the download that answer points to,
 * and the game region file with its md5 (urlDownloadGameRegion, urlGameRegionMd5).
 */
public class UpdateHttp
{
	private final HttpServer http;

	/** Serves what update.xml points at, on the host and port of its urlCheckVersion. */
	public UpdateHttp(final World world, File updateXml, final File gameRegion) throws Exception
	{
		final Map<String, String> urls = new LinkedHashMap<String, String>();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(updateXml).getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				urls.put(n.getNodeName(), n.getTextContent().trim());
		final URL check = new URL(urls.get("urlCheckVersion"));
		final String download = "/download/" + world.updateFile.getName();
		http = HttpServer.create(new InetSocketAddress(check.getHost(), check.getPort()), 0);
		http.createContext(check.getPath(), new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				ex.getRequestBody().readAllBytes();
				String url = "http://" + check.getHost() + ":" + check.getPort() + download;
				String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<update><gtupdate versionname=\"" + world.updateVersionName
						+ "\" downloadurl=\"" + url + "\" versioncode=\"" + world.updateVersionCode + "\"/></update>\n";
				answer(ex, 200, "text/xml; charset=utf-8", body.getBytes("UTF-8"));
			}
		});
		http.createContext(download, new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				if (!world.updateFile.isFile())
				{
					answer(ex, 404, "text/plain", ("no " + world.updateFile).getBytes("UTF-8"));
					return;
				}
				byte[] all = Files.readAllBytes(world.updateFile.toPath());
				// The app resumes a download with "RANGE: bytes=N-".
				String range = ex.getRequestHeaders().getFirst("Range");
				int from = 0;
				if (range != null && range.startsWith("bytes=") && range.endsWith("-"))
					from = Math.min(all.length, Integer.parseInt(range.substring(6, range.length() - 1)));
				byte[] part = new byte[all.length - from];
				System.arraycopy(all, from, part, 0, part.length);
				if (from > 0)
					ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
				answer(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive", part);
			}
		});
		http.createContext(new URL(urls.get("urlDownloadGameRegion")).getPath(), new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				answer(ex, 200, "text/xml; charset=utf-8", Files.readAllBytes(gameRegion.toPath()));
			}
		});
		http.createContext(new URL(urls.get("urlGameRegionMd5")).getPath(), new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				try
				{
					byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(gameRegion.toPath()));
					answer(ex, 200, "text/plain", (GameServer.hex(md5) + "\n").getBytes("UTF-8"));
				}
				catch (java.security.NoSuchAlgorithmException e)
				{
					throw new IOException(e);
				}
			}
		});
	}

	private static void answer(HttpExchange ex, int code, String type, byte[] body) throws IOException
	{
		GameServer.log("http", "<- " + ex.getRequestMethod() + " " + ex.getRequestURI());
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
		GameServer.log("http", "-> " + code + " " + type + " " + body.length + " bytes");
	}

	public void start()
	{
		http.start();
	}

	public void stop()
	{
		http.stop(0);
	}

	public int port()
	{
		return http.getAddress().getPort();
	}
}
