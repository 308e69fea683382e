/*
 * Fetches the service's client and disconnects it. When the service has no client, the task does
 * nothing.
 */
package unnamed;

import com.seltaza.android.YinzuoBaseService;

/**
 * Drops the push client's connection.
 */
public class DisconnectTask implements Runnable {

	private final YinzuoBaseService service;

	public DisconnectTask(YinzuoBaseService service) {
		this.service = service;
	}

	@Override
	public void run() {
		YinzuoClient client = YinzuoBaseService.clientOf(service);
		if (client != null) {
			client.disconnect();
		}
	}
}
