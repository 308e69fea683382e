package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The push long-connection client. Its protocol is not in the app, so it holds the address
 * (from the settings R.string.push_host / R.integer.push_port) and the credentials, and opens no
 * connection.
 */
public class YinzuoClient {

	private final String host;
	private final int port;

	public YinzuoClient(Context context, String host, int port, String clientId, String certKey) {
		this.host = host;
		this.port = port;
	}

	public void disconnect() {
		Log.d("YinzuoClient", "disconnect " + host + ":" + port);
	}
}
