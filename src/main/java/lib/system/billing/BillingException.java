/*
 * A checked exception for billing errors, with or without a message.
 */
package lib.system.billing;

@SuppressWarnings("all")
public class BillingException extends Exception {

	private static final long serialVersionUID = 1L;

	public BillingException() {
        super();
    }

    public BillingException(String msg) {
        super(msg);
    }

}
