package lib.system.billing;

/**
 * Callback interface for when a consumption is finished
 */
@SuppressWarnings("all")
public interface ConsumeFinishedListener {
    /**
     * Receives the consumed purchase and the outcome of consuming it.
     */
    public void onConsumeFinished(Purchase purchase, IabResult result);
}
