package unnamed;

import android.os.Handler;

import com.seltaza.android.BaseFragment;

import org.ksoap2.serialization.SoapObject;

/**
 * The request of a fragment (BaseFragment.startSoapRequest): the fragment's handler gets
 * what=request type with obj = the resultMessages string, or obj = null when the call failed.
 */
public class FragmentSoapCallback implements SoapCallback {

	private final BaseFragment fragment;

	public FragmentSoapCallback(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public SoapObject call() throws Exception {
		return BaseFragment.getRequestHelper(fragment).call(fragment.getActivity(), BaseFragment.getSoapMethod(fragment),
				BaseFragment.getSoapParams(fragment));
	}

	@Override
	public void onResult(SoapObject result) {
		BaseFragment.setSoapResult(fragment, result);
		String text = null;
		try {
			text = result == null ? null : fragment.getResultMessages();
		} catch (RuntimeException e) {
			// A reply without resultMessages counts as a failure.
		}
		Handler handler = BaseFragment.getHandler(fragment);
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(fragment.getRequestType(), text));
		}
	}
}
