// Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE: posts the envelope's SoapObject as a
// SOAP 1.1 request over HttpURLConnection and parses the reply's body element into envelope.bodyIn,
// exactly as the README's stand-in section says.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url) {
		this(url, 20000);
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Sends envelope.bodyOut and sets envelope.bodyIn to the reply's body element. A SOAP Fault
	 * throws SoapFault; a network error or any other HTTP failure throws IOException.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		StringBuilder xml = new StringBuilder("<v:Envelope xmlns:v=\"" + ENV + "\"><v:Body>");
		SoapObject request = (SoapObject) envelope.bodyOut;
		xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"")
				.append(escape(request.getNamespace())).append("\">");
		writeProperties(xml, request);
		xml.append("</n0:").append(request.getName()).append("></v:Body></v:Envelope>");
		byte[] body = xml.toString().getBytes("UTF-8");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			Element content = in == null ? null : bodyContent(readAll(in));
			if (content != null && "Fault".equals(content.getLocalName())) {
				throw new SoapFault(childText(content, "faultcode"), childText(content, "faultstring"));
			}
			if (status != HttpURLConnection.HTTP_OK || content == null) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			envelope.bodyIn = toSoapObject(content);
		} finally {
			connection.disconnect();
		}
	}

	private static void writeProperties(StringBuilder xml, SoapObject object) {
		for (int i = 0; i < object.getPropertyCount(); i++) {
			String name = object.getPropertyName(i);
			Object value = object.getProperty(i);
			// Property elements are written bare, with no xsi type attribute, while ksoap2 by
			// default tags each value with its type.
			xml.append('<').append(name).append('>');
			if (value instanceof SoapObject) {
				writeProperties(xml, (SoapObject) value);
			} else if (value != null) {
				xml.append(escape(value.toString()));
			}
			xml.append("</").append(name).append('>');
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	/** The first element child of the envelope's Body, or null when the reply is no envelope. */
	private static Element bodyContent(byte[] reply) {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(reply));
		} catch (Exception e) {
			return null;
		}
		Element body = firstChild(document.getDocumentElement(), "Body");
		return body == null ? null : firstChild(body, null);
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String childText(Element parent, String localName) {
		Element child = firstChild(parent, localName);
		return child == null ? null : child.getTextContent();
	}

	/** Child elements become properties: text for a leaf, a nested SoapObject otherwise. */
	private static SoapObject toSoapObject(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element child = (Element) n;
				// Leaf text becomes a plain String here, while ksoap2 gives a SoapPrimitive whose
				// toString is that text.
				object.addProperty(child.getLocalName(),
						firstChild(child, null) == null ? child.getTextContent() : toSoapObject(child));
			}
		}
		return object;
	}
}
