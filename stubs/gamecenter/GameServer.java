// Stand-in for the game's order server at game-center.example, which can't be had here: started in the
// app's JVM, it becomes the HTTPS proxy, tunnels each CONNECT into TLS with the certificate in
// stubs/game-center.p12 (also the JVM's trust store; run from the project root), and answers getOrder
// with an order built from the request, or errCode 400 when the role or the amount is missing.
package gamecenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class GameServer extends Thread
{
	private static final String STORE = "stubs/game-center.p12";
	private static GameServer running;

	private final ServerSocket proxy = new ServerSocket(0, 9, InetAddress.getLoopbackAddress());
	private final SSLContext tls = SSLContext.getInstance("TLS");
	private int orders = 0;

	/** Starts the server once in this JVM and points the JVM's HTTPS settings at it. */
	public static synchronized void serve() throws Exception
	{
		if (running == null)
		{
			running = new GameServer();
			running.setDaemon(true);
			running.start();
		}
	}

	private GameServer() throws Exception
	{
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(STORE), "changeit".toCharArray());
		KeyManagerFactory km = KeyManagerFactory.getInstance("SunX509");
		km.init(keys, "changeit".toCharArray());
		tls.init(km.getKeyManagers(), null, null);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + proxy.getLocalPort());
		System.setProperty("javax.net.ssl.trustStore", STORE);
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
	}

	@Override
	public void run()
	{
		while (true)
		{
			try (Socket s = proxy.accept())
			{
				String host = head(s).split("[ :]")[1];
				s.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
				SSLSocket t = (SSLSocket) tls.getSocketFactory().createSocket(s, host, 443, true);
				t.setUseClientMode(false);
				byte[] body = answer(Uri.parse("https://" + host + head(t).split(" ")[1])).getBytes("UTF-8");
				OutputStream out = t.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
				out.write(body);
				t.close();
			}
			catch (Exception e)
			{
				Log.e("GameServer", "request failed", e);
			}
		}
	}

	/** Reads a request's head and returns its first line. */
	private static String head(Socket s) throws Exception
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
		String first = in.readLine();
		while (!in.readLine().isEmpty()) {}
		return first;
	}

	private String answer(Uri q) throws Exception
	{
		if (!"getOrder".equals(q.getQueryParameter("m")) || TextUtils.isEmpty(q.getQueryParameter("role_id")) || TextUtils.isEmpty(q.getQueryParameter("money")))
		{
			return new JSONObject().put("errCode", 400).put("errMsg", "下单失败：缺少角色或金额").toString();
		}
		String id = q.getQueryParameter("client_time") + ++orders;
		JSONObject order = new JSONObject().put("extension", q.getQueryParameter("server") + "|" + q.getQueryParameter("role_id") + "|" + q.getQueryParameter("productID")).put("orderID", "U8" + id);
		return new JSONObject().put("errCode", 200).put("errMsg", "").put("data", id).put("extra", new JSONObject().put("data", order)).toString();
	}
}
