package unnamed;

import com.seltaza.android.YinzuoBaseService;

/**
 * Connects the push client when the device is online.
 */
public class ConnectTask implements Runnable {

	private final YinzuoBaseService service;

	public ConnectTask(YinzuoBaseService service) {
		this.service = service;
	}

	@Override
	public void run() {
		YinzuoBaseService.triggerConnect(service);
	}
}
