package unnamed;

/**
 * The fragments' request task (BaseFragment).
 */
public class SoapTask extends RequestTask {

	public SoapTask(SoapCallback callback) {
		super(callback);
	}
}
