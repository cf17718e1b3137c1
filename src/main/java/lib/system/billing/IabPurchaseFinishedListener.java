package lib.system.billing;

/**
 * Callback interface for when a purchase is finished
 */
public interface IabPurchaseFinishedListener {
    /**
     * Receives the outcome and the purchase, which may be null on failure.
     */
    public void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
