// Stands in for the app's backend: a failed call, answered as {"errno": errno, "error": message[, "data"]}.
package stubserver;

public class ApiError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public final int errno;
	/** What the failed reply still carries as its "data", or null for none. */
	public final Object data;

	public ApiError(int errno, String message) {
		this(errno, message, null);
	}

	public ApiError(int errno, String message, Object data) {
		super(message);
		this.errno = errno;
		this.data = data;
	}
}
