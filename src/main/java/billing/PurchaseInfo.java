/*
 * Copies the fields of a billing Purchase into a plain holder. The static factory reads each value
 * through the Purchase's accessors and passes it to the constructor. Of the stored fields, only
 * the product list can be read back.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Purchase information copied from a billing {@link Purchase}.
 */
public class PurchaseInfo {
    private String orderId;
    private String purchaseToken;
    private List<String> products;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private int quantity;
    private boolean acknowledged;
    private boolean autoRenewing;

    public PurchaseInfo(String orderId,
                        String purchaseToken,
                        List<String> products,
                        long purchaseTime,
                        int purchaseState,
                        String developerPayload,
                        int quantity,
                        boolean acknowledged,
                        boolean autoRenewing) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        // The list is kept by reference, so getProducts returns the caller's own list, and later
        // changes to it show through.
        this.products = products;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.quantity = quantity;
        this.acknowledged = acknowledged;
        this.autoRenewing = autoRenewing;
    }

    public List<String> getProducts() {
        return products;
    }

    static PurchaseInfo fromPurchase(Purchase purchase) {
        // Arguments are positional, and each accessor result fills the constructor parameter in
        // the same slot. Several neighbouring parameters share a type, so reordering either list
        // would compile and still swap values.
        PurchaseInfo pi = new PurchaseInfo(
                purchase.a(),
                purchase.c(),
                purchase.d(),
                purchase.f(),
                purchase.e(),
                purchase.g(),
                purchase.h(),
                purchase.k(),
                purchase.j()
        );
        return pi;
    }

}
