package lib.system.billing;

import java.util.List;

/**
 * Callback interface for when a multi-item consumption is finished
 */
public interface ConsumeMultiFinishedListener {
    /**
     * Both lists run in the same order, one result for each purchase.
     */
    public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
}
