package com.google.firebase.dynamiclinks;

// Stand-in for Firebase Dynamic Links' resolved link (firebase-dynamic-links, not served). The
// stand-in FirebaseDynamicLinks never resolves one; the type is what its Task carries.

import android.net.Uri;

public final class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
