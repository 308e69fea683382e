// Stands in for the app's backend: who is calling (client and its logged-in user).
package stubserver;

/** The context of one call: the client that sent it and its logged-in user id (0 = none). */
public final class Call {

	public final String clientId;
	public final int userId;
	private final Store.Client client;

	Call(Store.Client client) {
		this.client = client;
		this.clientId = client.clientNo;
		this.userId = client.userId;
	}

	/** Ties the client to the user, so later calls answer for that user. */
	public void login(int userId) {
		client.userId = userId;
	}

	public void logout() {
		client.userId = 0;
	}
}
