/*
 * Stand-in for the game's report server, which is outside this project: it listens where the
 * setting report_url in src/main/res/values/strings.xml points, prints each report form it
 * receives, decoded, one line a report, and answers 200.
 *
 * Run from the project's root with the JDK alone: java stubs/ReportServer.java
 */

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportServer {

	public static void main(String[] args) throws Exception {
		String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")),
				StandardCharsets.UTF_8);
		Matcher setting = Pattern.compile("name=\"report_url\">([^<]+)<").matcher(strings);
		if (!setting.find()) {
			throw new IllegalStateException("no report_url in strings.xml");
		}
		URI url = URI.create(setting.group(1).trim());
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			StringBuilder line = new StringBuilder("report:");
			for (String pair : form.split("&")) {
				line.append(' ').append(URLDecoder.decode(pair, StandardCharsets.UTF_8));
			}
			System.out.println(line);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("ReportServer listening on " + url);
	}
}
