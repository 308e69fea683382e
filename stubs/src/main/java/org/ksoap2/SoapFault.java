// Stand-in for ksoap2's org.ksoap2.SoapFault: thrown by HttpTransportSE.call when the server answers
// with a SOAP Fault (the server stand-in answers an unknown method with HTTP 500 and a v:Fault).
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public final String faultcode;
	public final String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
