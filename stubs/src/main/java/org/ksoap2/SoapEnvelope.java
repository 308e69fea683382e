// Stand-in for ksoap2's org.ksoap2.SoapEnvelope (the library is not served by any registry here).
// Holds the SOAP version and the request/reply bodies that HttpTransportSE writes and reads.
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public final int version;
	/** The request body: the SoapObject to send. */
	public Object bodyOut;
	/** The reply body: the SoapObject parsed from the reply's body element. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
