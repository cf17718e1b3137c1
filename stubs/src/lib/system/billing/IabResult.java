package lib.system.billing;

/**
 * Stand-in for the billing service's client (see IabHelper): the outcome of one call.
 */
public class IabResult {
	private final boolean success;
	private final String message;

	IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
