// Replacement for the route server (.../enquiry/route.php), which can't be had here: an HTTPS server
// on a loopback port that answers GET /enquiry/route.php?trainno=N with the train's route as JSON,
// built from the timetable file beside this folder. Its key is the key store that the test JVM
// trusts (javax.net.ssl.trustStore). An unknown train gets 404, a request without a Referer 403.
package routeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RouteServer
{
	private static final String[] DAYS = {"mon", "tue", "wed", "thr", "fri", "sat", "sun"};

	private final Map<String, JSONObject> routes = new HashMap<>();
	private final HttpsServer server;

	public RouteServer() throws Exception
	{
		readTimetable(Files.readAllLines(Paths.get("stubs/routeserver/timetable.txt")));
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore")))
		{
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/enquiry/route.php", this::answer);
		server.start();
	}

	/** The address to give the app as its route server. */
	public String url()
	{
		return "https://localhost:" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void readTimetable(List<String> lines) throws org.json.JSONException
	{
		JSONObject train = null;
		for (String line : lines)
		{
			if (line.startsWith("#"))
				continue;
			if (line.isEmpty())
			{
				train = null;
				continue;
			}
			String[] f = line.split("\\|");
			if (train == null)
			{
				JSONObject info = new JSONObject().put("traintype", f[2]);
				for (int d = 0; d < DAYS.length; d++)
					info.put(DAYS[d], String.valueOf(f[3].charAt(d)));
				train = new JSONObject().put("trainno", f[0]).put("trainname", f[1]).put("traininfo", info)
						.put("stations", new JSONArray());
				routes.put(f[0], train);
			}
			else
			{
				JSONArray stations = train.getJSONArray("stations");
				stations.put(new JSONObject().put("stcode", f[0]).put("stname", f[1]).put("arrival", f[2])
						.put("departure", f[3]).put("dayno", Integer.parseInt(f[4])).put("distance", Integer.parseInt(f[5])));
				JSONObject first = stations.getJSONObject(0);
				train.put("fromname", first.get("stname")).put("fromcode", first.get("stcode"))
						.put("toname", f[1]).put("tocode", f[0]);
			}
		}
	}

	private void answer(HttpExchange exchange) throws java.io.IOException
	{
		String query = exchange.getRequestURI().getQuery();
		JSONObject route = query != null && query.startsWith("trainno=") ? routes.get(query.substring(8)) : null;
		int status = exchange.getRequestHeaders().getFirst("Referer") == null ? 403 : route == null ? 404 : 200;
		byte[] body = (status == 200 ? route.toString() : "Error " + status).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
