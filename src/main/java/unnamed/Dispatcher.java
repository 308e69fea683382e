package unnamed;

import android.content.Context;

import com.seltaza.android.YinzuoBaseService;

/**
 * Queues the service's connection work on its single worker thread.
 */
public class Dispatcher {

	private final YinzuoBaseService service;

	public Dispatcher(Context context, YinzuoBaseService service) {
		this.service = service;
	}

	public void submit(Runnable task) {
		service.getExecutor().submit(task);
	}
}
