// Stands in for the app's backend: SOAP over HTTP on 127.0.0.1, as the app's requests send it (see the README's stand-in section).
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * POST any path: the first element of the SOAP Body names the method, its children are the
 * properties (clientId, requestMessages, version). The reply holds resultMessages =
 * AES(certkey, {"errno","error","data"}); an unknown method or client gets a SOAP fault.
 * GET the path of the data's version "url": the update's APK, a zip built at start that no one
 * signed; GET a path under /images/: a small plain grey PNG, the data's every picture.
 */
public final class StubServer {

	public static final int DEFAULT_PORT = 18765;
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final Gson GSON = new Gson();
	/** System property holding the running server's stop action (a JDK type, seen by every class loader). */
	private static final String RUNNING = "stubserver.running";

	private static HttpServer server;
	private static Store store;
	private static byte[] apk;
	private static byte[] picture;

	private StubServer() {
	}

	/**
	 * Starts the server once; later calls do nothing. Data: stubs/server/data.json. A Robolectric
	 * sandbox loads its own copy of these classes: its first start stops the copy that holds the
	 * port and starts afresh, so store() is always the state of the server that answers.
	 */
	public static synchronized void start(int port) {
		if (server != null) {
			return;
		}
		Object previous = System.getProperties().get(RUNNING);
		if (previous instanceof AutoCloseable) {
			try {
				((AutoCloseable) previous).close();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		store = Store.load(Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json")));
		Methods.installAreas();
		try {
			apk = unsignedApk();
			picture = plainPicture();
			HttpServer http = HttpServer.create(
					new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			http.createContext("/", StubServer::serve);
			http.setExecutor(Executors.newCachedThreadPool(task -> {
				Thread thread = new Thread(task, "stubserver");
				thread.setDaemon(true);
				return thread;
			}));
			// The dispatcher thread inherits the daemon flag of the thread that starts it.
			Thread starter = new Thread(http::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = http;
			System.getProperties().put(RUNNING, (AutoCloseable) () -> http.stop(0));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

	/** The server's state, e.g. store().verifyCode(phone) for the code an SMS would carry. */
	public static synchronized Store store() {
		return store;
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("stub server on http://127.0.0.1:" + port + "/service");
		Thread.currentThread().join();
	}

	private static final class Fault extends Exception {
		private static final long serialVersionUID = 1L;

		Fault(String message) {
			super(message);
		}
	}

	private static void serve(HttpExchange exchange) throws IOException {
		try {
			if ("GET".equals(exchange.getRequestMethod())) {
				download(exchange);
				return;
			}
			if (!"POST".equals(exchange.getRequestMethod())) {
				send(exchange, 405, "");
				return;
			}
			Element operation;
			try (InputStream in = exchange.getRequestBody()) {
				operation = operation(in.readAllBytes());
			}
			String method = operation.getLocalName();
			Map<String, String> properties = new LinkedHashMap<String, String>();
			for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					properties.put(n.getLocalName(), n.getTextContent());
				}
			}
			String namespace = operation.getNamespaceURI() == null ? "" : operation.getNamespaceURI();
			String result;
			try {
				result = dispatch(method, properties);
			} catch (Fault fault) {
				send(exchange, 500, envelope("<v:Fault><faultcode>v:Client</faultcode><faultstring>"
						+ escape(fault.getMessage()) + "</faultstring></v:Fault>"));
				return;
			}
			send(exchange, 200, envelope("<n0:" + method + "Response xmlns:n0=\"" + escape(namespace)
					+ "\"><resultMessages>" + escape(result) + "</resultMessages></n0:" + method
					+ "Response>"));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, envelope("<v:Fault><faultcode>v:Server</faultcode><faultstring>"
					+ escape(String.valueOf(e)) + "</faultstring></v:Fault>"));
		} finally {
			exchange.close();
		}
	}

	/** An APK-shaped zip: a manifest entry and an empty dex, and no signature. */
	private static byte[] unsignedApk() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			zip.write("<manifest package=\"com.seltaza.android\" />".getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	/** A 16 x 16 PNG of one light grey. */
	private static byte[] plainPicture() throws IOException {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, 0xCCCCCC);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}

	/**
	 * Serves the picture under /images/ and the APK at the path of the version's "url"; any other
	 * path is not found.
	 */
	private static void download(HttpExchange exchange) throws IOException {
		if (exchange.getRequestURI().getPath().startsWith("/images/")) {
			send(exchange, "image/png", picture);
			return;
		}
		String url;
		synchronized (store) {
			url = store.object("version").get("url").getAsString();
		}
		if (!URI.create(url).getPath().equals(exchange.getRequestURI().getPath())) {
			send(exchange, 404, "");
			return;
		}
		send(exchange, "application/vnd.android.package-archive", apk);
	}

	/** Answers 200 with these bytes of this type. */
	private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The first element child of the envelope's Body. */
	private static Element operation(byte[] body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body))
				.getDocumentElement();
		Element bodyElement = (Element) envelope.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
		for (Node n = bodyElement.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("empty SOAP Body");
	}

	private static String dispatch(String method, Map<String, String> properties) throws Fault {
		String clientId = properties.getOrDefault("clientId", "");
		String request = properties.getOrDefault("requestMessages", "");
		synchronized (store) {
			Methods.RawHandler raw = Methods.raw(method);
			if (raw != null) {
				return raw.handle(clientId, request);
			}
			Methods.Handler handler = Methods.handler(method);
			if (handler == null) {
				throw new Fault("unknown method " + method);
			}
			Store.Client client = store.client(clientId);
			if (client == null) {
				throw new Fault("unknown client " + clientId);
			}
			JsonObject reply = new JsonObject();
			try {
				Object data = handler.handle(new Call(client), request(client, request));
				reply.addProperty("errno", 0);
				reply.addProperty("error", "");
				reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
			} catch (ApiError e) {
				reply.addProperty("errno", e.errno);
				reply.addProperty("error", e.getMessage());
				if (e.data != null) {
					reply.add("data", e.data instanceof JsonElement ? (JsonElement) e.data : GSON.toJsonTree(e.data));
				}
			}
			return Crypto.encrypt(client.certkey, reply.toString());
		}
	}

	/** URL-decodes and decrypts requestMessages; none (e.g. logout's null) reads as {}. */
	private static JsonObject request(Store.Client client, String requestMessages) {
		if (requestMessages.trim().length() == 0) {
			return new JsonObject();
		}
		try {
			String json = Crypto.decrypt(client.certkey,
					URLDecoder.decode(requestMessages, StandardCharsets.UTF_8));
			return JsonParser.parseString(json).getAsJsonObject();
		} catch (Exception e) {
			throw new ApiError(1, "请求无法解析。");
		}
	}

	private static String envelope(String body) {
		return "<v:Envelope xmlns:v=\"" + SOAP_ENV + "\"><v:Body>" + body + "</v:Body></v:Envelope>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
