/*
 * Bridges the game and the store's billing service. init asks the service for the details of every
 * booster and coin-pack product and for the owned purchases, then hands the result straight to
 * onInventoryLoaded, which sets the matching GameStore flags. A purchase started by launchPurchase
 * returns through handleActivityResult, which either sets a booster flag or consumes a coin pack
 * and adds its coins. The activity and service fields link these calls, and dispose clears them.
 */
package com.obtera.catzania.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;
import com.obtera.catzania.ads.AdManager;
import com.obtera.catzania.data.Catalog;
import com.obtera.catzania.shop.Labels;
import com.obtera.catzania.storage.GameStore;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton between the game and the store's billing service. "No ads" is kept as
 * GameStore.isIntroSeen() and "double coins" as GameStore.isTutorialSeen(); coin packs are added
 * to the coins and consumed.
 */
public class BillingManager implements InventoryCallback {

    static final String NO_ADS = "catzania_no_ads";
    static final String DOUBLE_COINS = "catzania_double_coin";
    /**
     * Sent with each purchase; handleActivityResult drops any result that carries a different
     * code.
     */
    static final int REQUEST_CODE = 10001;

    private static BillingManager instance;

    private Activity activity;
    private InAppBillingService service;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Connects to the store and restores the products owned. GameStore must be initialised first.
     * The key is the listing's public key; the project checks no signature with it.
     */
    public void init(Activity activity, String base64PublicKey) {
        this.activity = activity;
        this.service = new InAppBillingService();

        Inventory inventory = new Inventory();
        // The subtitle of each Labels serves as the product id, the same field that
        // handleActivityResult matches against a bought SKU.
        List<String> skus = new ArrayList<>();
        for (Labels l : Catalog.boosters) {
            skus.add(l.subtitle);
        }
        for (Labels l : Catalog.coinPacks) {
            skus.add(l.subtitle);
        }
        // Stays 0, which BillingResult treats as success, unless a JSON reply fails to parse.
        int response = 0;
        try {
            for (String json : service.getSkuDetails(skus)) {
                inventory.addSkuDetails(new SkuDetails(json));
            }
            for (String json : service.getPurchases()) {
                inventory.addPurchase(new Purchase(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // 6: the store's general error
            response = 6;
        }
        // Called directly on this thread. On failure, the purchases parsed so far are dropped,
        // because onInventoryLoaded returns before reading them.
        onInventoryLoaded(new BillingResult(response), inventory);
    }

    /**
     * Restores the owned boosters. Runs before AdManager.init, which hides the banner itself.
     */
    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        if (!result.isSuccess()) {
            return;
        }
        GameStore gs = GameStore.getInstance();
        // Flags are only ever set here, never cleared, so a flag that is already stored stays set
        // whatever the inventory holds.
        if (inventory.hasPurchase(NO_ADS)) {
            gs.markIntroSeen();
        }
        if (inventory.hasPurchase(DOUBLE_COINS)) {
            gs.markTutorialSeen();
        }
        gs.save();
    }

    /**
     * Opens the store's purchase for sku; the answer comes back through
     * MainActivity.onActivityResult to handleActivityResult.
     */
    public void launchPurchase(String sku) {
        // Before init or after dispose there is no service, and nothing happens.
        if (service != null) {
            service.buy(activity, REQUEST_CODE, sku);
        }
    }

    /**
     * Grants a paid purchase; a cancelled or failed one changes nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than an OK result for this request code, with purchase JSON attached,
        // returns with nothing granted.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null
                || data.getIntExtra(InAppBillingService.RESPONSE_CODE, -1) != InAppBillingService.RESULT_OK
                || data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA) == null) {
            return;
        }
        Purchase p;
        try {
            p = new Purchase(data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        GameStore gs = GameStore.getInstance();
        String sku = p.getProductId();
        if (sku.equals(NO_ADS)) {
            gs.markIntroSeen();
            gs.save();
            AdManager.getInstance().hideBanner();
        } else if (sku.equals(DOUBLE_COINS)) {
            gs.markTutorialSeen();
            gs.save();
        } else {
            // Coin packs: the title starts with the number of coins, e.g. "1000 coins".
            for (Labels l : Catalog.coinPacks) {
                // Coins are added only after the store confirms the consume. With service null, as
                // after dispose, no pack is granted, while the two boosters above still are.
                if (l.subtitle.equals(sku) && service != null
                        && service.consumePurchase(p.token) == InAppBillingService.RESULT_OK) {
                    // The title must start with digits followed by a space: for "1000 coins",
                    // indexOf(' ') is 4 and substring(0, 4) is "1000", so 1000 coins are added.
                    gs.addCoins(Integer.parseInt(l.title.substring(0, l.title.indexOf(' '))));
                    gs.save();
                }
            }
        }
    }

    public void dispose() {
        service = null;
        activity = null;
    }
}
