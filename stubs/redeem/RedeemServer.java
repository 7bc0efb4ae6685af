package redeem;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's redeem server (its own server is not rebuilt). GET /redeem?code=C answers
 * "kind number" (kind: gold, diamond or iap) once per code, then 404. The codes file has
 * "code kind number" on each line. Run: java stubs/redeem/RedeemServer.java PORT CODES_FILE
 */
public class RedeemServer {
	public static HttpServer start(int port, Path codesFile) throws IOException {
		Map<String, String> codes = new HashMap<>();
		for (String line : Files.readAllLines(codesFile)) {
			// Splits at the first whitespace run, so "C1 gold 100" maps C1 to "gold 100"; one-word
			// lines are skipped.
			String[] parts = line.trim().split("\\s+", 2);
			if (parts.length == 2) {
				codes.put(parts[0], parts[1]);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/redeem", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String code = query != null && query.startsWith("code=")
					? URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8) : "";
			String reply;
			synchronized (codes) {
				reply = codes.remove(code);
			}
			byte[] body = (reply != null ? reply : "unknown").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(reply != null ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("redeem server on http://127.0.0.1:" + args[0] + "/redeem");
	}
}
