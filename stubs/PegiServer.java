/*
 * Stand-in for the program's web server (pegi-tools.example and updates.example), which can't be
 * reached here. It serves the files of a folder over HTTP GET, for any host: the program reaches it
 * through Java's proxy settings, -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
 *
 * Start: java stubs/PegiServer.java FOLDER PORT
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public class PegiServer {

	public static void main(String[] args) throws IOException {
		Path folder = Paths.get(args[0]).toAbsolutePath();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("PegiServer serves " + folder + " on port " + args[1]);
	}
}
