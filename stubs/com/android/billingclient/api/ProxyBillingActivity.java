package com.android.billingclient.api;

// Stand-in for Play Billing's purchase-flow activity (com.android.billingclient:billing, not
// served): there is no store, so it closes at once and reports the flow cancelled (unpaid).

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
