/*
 * Stand-in for the ad network's recommendation server: answers GET /NAME?... with DIR/NAME.json,
 * or DIR/NAME-N.json when the query holds page=N, and 404 otherwise. "{base}" in a file becomes
 * this server's own address, so that section urls point back at it.
 *
 * java stubs/recommend-server/RecommendServer.java PORT DIR
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecommendServer {

	private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d+)");

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path dir = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			String query = exchange.getRequestURI().getQuery();
			Matcher page = PAGE.matcher(query == null ? "" : query);
			Path file = dir.resolve(page.find() ? name + "-" + page.group(1) + ".json" : name + ".json");
			byte[] body;
			int status;
			if (name.matches("[\\w-]+") && Files.isRegularFile(file)) {
				status = 200;
				body = Files.readString(file).replace("{base}", "http://127.0.0.1:" + port)
						.getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("recommend server on http://127.0.0.1:" + port + "/ serving " + dir);
	}
}
