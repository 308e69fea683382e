package unnamed;

import android.os.Binder;

import com.seltaza.android.YinzuoBaseService;

/**
 * The binder the service hands to a bound client.
 */
public class ServiceBinder extends Binder {

	public ServiceBinder(YinzuoBaseService service) {
	}
}
