// Stand-in for RevenueCat's customer info and entitlements (purchases SDK, not served): only the
// entitlements that the stand-in Purchases holds, all of them active.
package com.revenuecat.purchases

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class EntitlementInfo(val identifier: String, val productIdentifier: String)
