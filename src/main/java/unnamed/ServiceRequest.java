package unnamed;

import android.content.Context;

import com.seltaza.android.R;

import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Calls one service method over SOAP: the properties go out in the map's order, to the address and
 * namespace of the settings R.string.service_url / R.string.service_namespace. Returns the reply
 * body, which holds "resultMessages".
 */
public class ServiceRequest {

	private static final int TIMEOUT_MS = 20000;

	public SoapObject call(Context context, String method, Map<String, String> params) throws Exception {
		String namespace = context.getString(R.string.service_namespace);
		SoapObject request = new SoapObject(namespace, method);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			request.addProperty(entry.getKey(), entry.getValue());
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		new HttpTransportSE(context.getString(R.string.service_url), TIMEOUT_MS).call(namespace + method, envelope);
		return (SoapObject) envelope.bodyIn;
	}
}
