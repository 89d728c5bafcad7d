// Stand-in for the game server app.game.example:8080 (not reachable here): serves the notice and checks redeem codes.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Start from the repository root: java stubs/server/GameServer.java
 * stubs/server holds notice.txt (the notice, HTML) and codes.txt (one redeem code a line). Codes
 * used since the start are remembered in memory.
 */
public class GameServer
{
	static final File dir = new File("stubs/server");
	static final Set<String> usedCodes = new HashSet<String>();

	public static void main(String[] args) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		server.createContext("/ryfReplenish/affiche.aspx", new NoticeHandler());
		server.createContext("/ryfReplenish/exchange.aspx", new ExchangeHandler());
		server.start();
		System.out.println("game server on 127.0.0.1:8080");
	}

	/** GET affiche.aspx: XML with the notice HTML in affiche@command. */
	static class NoticeHandler implements HttpHandler
	{
		@Override
		public void handle(HttpExchange ex) throws IOException
		{
			String notice = new String(Files.readAllBytes(new File(dir, "notice.txt").toPath()), StandardCharsets.UTF_8);
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<affiche command=\"" + escape(notice.trim()) + "\"/>\n";
			System.out.println("notice " + ex.getRequestURI());
			answer(ex, "text/xml; charset=UTF-8", xml);
		}
	}

	/** GET exchange.aspx?code=..&imsi=..: 0 unknown code, 1 accepted, 2 already used. */
	static class ExchangeHandler implements HttpHandler
	{
		@Override
		public void handle(HttpExchange ex) throws IOException
		{
			String code = query(ex).get("code");
			List<String> codes = Files.readAllLines(new File(dir, "codes.txt").toPath(), StandardCharsets.UTF_8);
			String result;
			synchronized (usedCodes)
			{
				if (code == null || !codes.contains(code))
				{
					result = "0";
				}
				else if (usedCodes.add(code))
				{
					result = "1";
				}
				else
				{
					result = "2";
				}
			}
			System.out.println("exchange " + ex.getRequestURI() + " -> " + result);
			answer(ex, "text/plain; charset=UTF-8", result);
		}
	}

	static Map<String, String> query(HttpExchange ex) throws IOException
	{
		Map<String, String> map = new HashMap<String, String>();
		String q = ex.getRequestURI().getRawQuery();
		if (q != null)
		{
			for (String pair : q.split("&"))
			{
				int i = pair.indexOf('=');
				if (i > 0)
				{
					map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("\r", "").replace("\n", "&#10;");
	}

	static void answer(HttpExchange ex, String type, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
