// Stand-in for the Cerner CAMM REST service: a small HTTP server on this machine that takes the
// image POST of CernerIngestRestProxyV1, stores the body as a file named by a new object id and
// answers that id. Arguments: port (0 picks a free one), folder, user, password.
package camm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CammServer
{
	public static void main(String[] args) throws IOException
	{
		Path folder = Files.createDirectories(Paths.get(args[1]));
		HttpServer server = start(Integer.parseInt(args[0]), folder, args[2], args[3]);
		System.out.println("CAMM stand-in on http://localhost:" + server.getAddress().getPort() + ", storing in " + folder.toAbsolutePath());
	}

	public static HttpServer start(int port, Path folder, String user, String password) throws IOException
	{
		String authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, folder, authorization));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Path folder, String authorization) throws IOException
	{
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for(String pair : rawQuery == null ? new String[0] : rawQuery.split("&"))
		{
			String[] keyValue = pair.split("=", 2);
			query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", "UTF-8"));
		}
		int status = 200;
		String body = "";
		if(!"POST".equals(exchange.getRequestMethod()))
		{
			status = 405;
		}
		else if(!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization")))
		{
			status = 401;
		}
		else if(!query.containsKey("mimeType") || !query.containsKey("personId"))
		{
			status = 400;
		}
		else
		{
			body = UUID.randomUUID().toString();
			long bytes = Files.copy(exchange.getRequestBody(), folder.resolve(body));
			String path = exchange.getRequestURI().getPath();
			System.out.println("Stored " + body + ": " + bytes + " bytes, " + query.get("mimeType") + ", person " + query.get("personId") 
				+ ", content type " + path.substring(path.lastIndexOf('/') + 1) + ", name " + query.get("name"));
		}
		byte[] reply = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, reply.length);
		try(OutputStream out = exchange.getResponseBody())
		{
			out.write(reply);
		}
	}
}
