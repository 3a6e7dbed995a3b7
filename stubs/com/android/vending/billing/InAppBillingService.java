/*
 * Stand-in for the Google Play in-app billing service (com.android.vending.billing): the store side that
 * the game's BillingManager talks to. It owns nothing, and every purchase comes back cancelled (unpaid)
 * unless a test calls setAnswerPaid(true); what is paid then stays owned, as in the store's account,
 * until it is consumed or a test calls reset(). It makes no key and signs nothing. Written from the
 * game's billing package.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InAppBillingService {

	/** Extras of the answer Intent. */
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

	/** Billing response codes. */
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	private static boolean answerPaid;
	private static final List<String> owned = new ArrayList<>();

	/**
	 * Test-only: true makes the store answer the following purchases paid; false (the start) cancelled.
	 */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Test-only: the store of a new account, which owns nothing and answers cancelled. */
	public static void reset() {
		answerPaid = false;
		owned.clear();
	}

	/** Details of the given products, one JSON object each. */
	public List<String> getSkuDetails(List<String> skus) {
		List<String> details = new ArrayList<>();
		for (String sku : skus) {
			// Each detail holds only productId and type, while the Play store's SKU details also
			// carry fields such as price, title and description.
			details.add("{\"productId\":\"" + sku + "\",\"type\":\"inapp\"}");
		}
		return details;
	}

	/** Purchases owned and not consumed, one JSON object each. */
	public List<String> getPurchases() {
		return new ArrayList<>(owned);
	}

	/**
	 * Runs the store's purchase screen for sku. Its answer reaches the activity on the main looper as a
	 * device's would: onActivityResult(requestCode, resultCode, data).
	 */
	public void buy(final Activity activity, final int requestCode, String sku) {
		final Intent data = new Intent();
		final int resultCode;
		if (answerPaid) {
			resultCode = Activity.RESULT_OK;
			data.putExtra(RESPONSE_CODE, RESULT_OK);
			// The purchase JSON holds only productId and purchaseToken, while Play's purchase data
			// also carries fields such as orderId, purchaseTime and purchaseState.
			String purchase = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token." + sku + "\"}";
			owned.add(purchase);
			data.putExtra(INAPP_PURCHASE_DATA, purchase);
		} else {
			resultCode = Activity.RESULT_CANCELED;
			data.putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The framework's public entry for a result (API 35); it calls onActivityResult(int, int, Intent).
				activity.onActivityResult(requestCode, resultCode, data, null);
			}
		});
	}

	/** Consumes an owned purchase so that it can be bought again. */
	public int consumePurchase(String purchaseToken) {
		// 8: the store's "item not owned"
		return owned.removeIf(purchase -> purchase.contains("\"" + purchaseToken + "\"")) ? RESULT_OK : 8;
	}
}
