/*
 * Keeps a purchase state for each product id, stored at the same index in _SKUlist and _haveList.
 * The constructor starts IabHelper setup; when setup succeeds, an inventory query marks owned
 * products 1. Purchase flows carry a developer payload starting with "consume" or "purchase". The
 * purchase listener either consumes the item (the consume listener then records 2) or records 1.
 * use() returns a state to 0.
 */
package lib.system.billing;

import android.app.Activity;
import android.content.Intent;

import lib.system.core.MyLogWriter;

public class Billing {
	private static final boolean DEBUG = false;
	private static final int REQUEST_CODE_PURCHASE = 2342734;

	String[] _SKUlist = null;
	int[] _haveList = null; // 0:未購入 / 1:購入済み /2:消費したはず

	final QueryInventoryFinishedListener mGotInventoryListener = new QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(final IabResult result,
				final Inventory inventory) {
			if (inventory == null) {
				MyLogWriter.log("billing", "Inventory error.");
				return;
			}

			MyLogWriter.log("billing", "Query inventory finished.");

			if (result.isFailure()) {
				return;
			}

			MyLogWriter.log("billing", "Query inventory was successful.");

			// Null entries in the id list are skipped, so the list may have gaps; their state
			// stays 0.
			for (int I1 = 0; I1 < Billing.this._SKUlist.length; I1++) {
				if (Billing.this._SKUlist[I1] != null) {
					final boolean buy = inventory
							.hasPurchase(Billing.this._SKUlist[I1]);
					// An owned product becomes 1. A product that is not owned keeps its current
					// value, so a 2 set earlier in this session is not lost.
					Billing.this._haveList[I1] = buy ? 1 : Billing.this._haveList[I1];

					{
						final String mes = "User is "
								+ Billing.this._SKUlist[I1];
						final int A = Billing.this._haveList[I1];
						if (A == 0) {
							MyLogWriter
									.log("billing", mes + "_havenot");
						}
						if (A == 1) {
							MyLogWriter.log("billing",
									mes + "_purchase");
						}
						if (A == 2) {
							MyLogWriter
									.log("billing", mes + "_consume");
						}
					}

				}
			}
		}
	};

	// Purchase finished listener
	final IabPurchaseFinishedListener mPurchaseFinishedListener = new IabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(final IabResult result,
				final Purchase purchase) {
			if (purchase == null) {
				MyLogWriter.log("billing", "Purchase error.");
				return;
			}

			MyLogWriter.log("billing", "Purchase finished: " + result
					+ ", purchase: " + purchase.toString());

			if (result.isFailure()) {
				MyLogWriter.log("billing", "Purchase error.");
				return;
			}

			MyLogWriter.log("billing", "Purchase successful.");

			MyLogWriter.log("billing", "Purchase is " + purchase.getSku()
					+ ". Congratulating user.");
			// The payload given in requestBillingConsume or requestBillingNormal chooses the path:
			// "consume" asks the helper to consume the item, and "purchase" records state 1 for
			// the matching id.
			if (purchase.getDeveloperPayload().startsWith("consume")) {
				if (purchase != null) {
					Billing.this.mBillingHelper.consumeAsync(purchase,
							Billing.this.mConsumeFinishedListener);
				}
			}

			if (purchase.getDeveloperPayload().startsWith("purchase")) {
				for (int I1 = 0; I1 < Billing.this._SKUlist.length; I1++) {
					if (Billing.this._SKUlist[I1] != null) {
						final boolean buy = Billing.this._SKUlist[I1]
								.equals(purchase.getSku());
						if (buy) {
							MyLogWriter.log("billing", "User is "
									+ Billing.this._SKUlist[I1]);
							Billing.this._haveList[I1] = 1;
						}
					}
				}
			}
		}
	};

	IabHelper mBillingHelper;

	// Called when consumption is complete
	final ConsumeFinishedListener mConsumeFinishedListener = new ConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(final Purchase purchase,
				final IabResult result) {
			if (purchase == null) {
				MyLogWriter.log("billing", "Consume error.");
				return;
			}

			MyLogWriter.log("billing", "Consume finished: " + result
					+ ", Consume: " + purchase);
			if (result.isFailure()) {
				MyLogWriter.log("billing", "Consume error.");
				return;
			}
			MyLogWriter.log("billing", "Consume successful.");

			for (int I1 = 0; I1 < Billing.this._SKUlist.length; I1++) {
				if (Billing.this._SKUlist[I1] != null) {
					final boolean buy = Billing.this._SKUlist[I1]
							.equals(purchase.getSku());
					if (buy) {
						MyLogWriter.log("billing", "Consume is "
								+ purchase.getSku() + ". Congratulating user.");

						// State 2 marks a consumed item. It stays 2 until use() resets it or a
						// later purchase sets 1.
						Billing.this._haveList[I1] = 2;
					}
				}
			}

		}
	};

	public Billing(final Activity activity, final String[] SKUlist,
			final String BILLING_PUBLIC_KEY) {
		// Copied so that later changes to the caller's array do not move indexes away from
		// _haveList. Every state starts at 0.
		this._SKUlist = SKUlist.clone();
		this._haveList = new int[this._SKUlist.length];

		// 課金クラス生成
		this.mBillingHelper = new IabHelper(activity, BILLING_PUBLIC_KEY);
		this.mBillingHelper.enableDebugLogging(Billing.DEBUG);
		this.mBillingHelper
				.startSetup(new IabSetupFinishedListener() {
					@Override
					public void onIabSetupFinished(final IabResult result) {
						MyLogWriter.log("billing", "Setup finished.");
						if (!result.isFailure()) {
							MyLogWriter
									.log("billing",
											"Setup successful. Querying inventory.");

							Billing.this.mBillingHelper
									.queryInventoryAsync(Billing.this.mGotInventoryListener);
						}
					}
				});
	}

	/**
	 * Passes the activity result to the helper, which started the purchase flows with
	 * REQUEST_CODE_PURCHASE.
	 */
	public boolean activityResult(final int requestCode,
			final int resultCode, final Intent data) {
		return this.mBillingHelper.handleActivityResult(requestCode, resultCode,
				data);
	}

	/**
	 * index must be valid for the product list given to the constructor.
	 */
	public int isHaveState(final int index) {
		// 商品ごとの購入状態
		return this._haveList[index];
	}

	//消費
	public void requestBillingConsume(final Activity activity, final int index) {
		// 購入リクエスト処理
		this.mBillingHelper.launchPurchaseFlow(activity, this._SKUlist[index],
				Billing.REQUEST_CODE_PURCHASE, this.mPurchaseFinishedListener,
				"consume");
	}

	// 通常
	public void requestBillingNormal(final Activity activity, final int index) {
		// 購入リクエスト処理
		this.mBillingHelper
				.launchPurchaseFlow(activity, this._SKUlist[index],
						Billing.REQUEST_CODE_PURCHASE,
						this.mPurchaseFinishedListener,
						"purchase");
	}

	/**
	 * Leaves mBillingHelper null, so no purchase or result method should be called on this object
	 * afterwards.
	 */
	public void tearDownBilling() {
		if (this.mBillingHelper != null)
			this.mBillingHelper.dispose();
		this.mBillingHelper = null;
	}

	// 商品ごとの購入状態のリセット（消費は違う）
	public void use(final int index) {
		// Sets any state, including 2, back to 0 without a store call. Only a later purchase or
		// inventory query can raise it again.
		this._haveList[index] = 0;
	}
}
