package unnamed;

import org.ksoap2.serialization.SoapObject;

/**
 * One request run by RequestTask: call() runs on the worker thread, onResult() on the main thread
 * with the reply body, or null when the call failed. Nothing is delivered after a cancel.
 */
public interface ResultCallback {

	SoapObject call() throws Exception;

	void onResult(SoapObject result);
}
