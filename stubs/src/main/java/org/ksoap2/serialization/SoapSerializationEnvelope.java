// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: the envelope the request
// code fills with setOutputSoapObject and reads back through bodyIn / getResponse().
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The reply's body element as a SoapObject, the same object as bodyIn. */
	public Object getResponse() {
		return bodyIn;
	}
}
