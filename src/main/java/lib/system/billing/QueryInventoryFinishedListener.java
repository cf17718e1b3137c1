package lib.system.billing;

/**
 * Callback for when an inventory query is finished
 */
@SuppressWarnings("all")
public interface QueryInventoryFinishedListener {
    /**
     * Receives the query outcome and the inventory, which may be null on failure.
     */
    public void onQueryInventoryFinished(IabResult result, Inventory inv);
}
