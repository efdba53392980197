// Stand-in for the IM file server behind http://im.example:9099/IMFileServer/UploadServlet, which
// can't be had here (a setting points im.example at this machine). It stores the uploaded
// audioFile part under a new name in its folder and answers {"path":"<that name>"}.
package imfileserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class IMFileServer {
	private final HttpServer server;

	public IMFileServer(File dir) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9099), 0);
		server.createContext("/IMFileServer/UploadServlet", exchange -> {
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
			// bytes as chars one to one, so that the file's bytes come back unchanged
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			int part = body.indexOf("name=\"audioFile\"");
			if (part < 0) {
				exchange.sendResponseHeaders(400, -1);
				exchange.close();
				return;
			}
			int nameStart = body.indexOf("filename=\"", part) + 10;
			String name = UUID.randomUUID() + "-" + new File(body.substring(nameStart, body.indexOf('"', nameStart))).getName();
			int start = body.indexOf("\r\n\r\n", part) + 4;
			Files.write(new File(dir, name).toPath(), body.substring(start, body.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
			byte[] reply = ("{\"path\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
