package unnamed;

import android.content.Context;

import com.seltaza.android.YinzuoBaseService;

/**
 * Queues another connect on the service's worker (nothing starts it yet).
 */
public class Reconnector implements Runnable {

	private final YinzuoBaseService service;

	public Reconnector(Context context, YinzuoBaseService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.getDispatcher().submit(new ConnectTask(service));
	}
}
