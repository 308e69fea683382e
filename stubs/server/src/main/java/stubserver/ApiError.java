// Stands in for the app's backend: a failed call, answered as {"errno": errno, "error": message}.
package stubserver;

public class ApiError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public final int errno;

	public ApiError(int errno, String message) {
		super(message);
		this.errno = errno;
	}
}
