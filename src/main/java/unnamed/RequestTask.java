package unnamed;

import android.os.AsyncTask;

import org.ksoap2.serialization.SoapObject;

/**
 * Runs one request off the main thread and hands the reply (or null on failure) back on the main
 * thread, unless the task was cancelled.
 */
public class RequestTask extends AsyncTask<Void, Void, SoapObject> {

	private final ResultCallback callback;

	public RequestTask(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected SoapObject doInBackground(Void... params) {
		try {
			return callback.call();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(SoapObject result) {
		if (!isCancelled()) {
			callback.onResult(result);
		}
	}
}
