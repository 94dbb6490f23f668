// Stand-in for RevenueCat's product type (purchases SDK, not served).
package com.revenuecat.purchases

enum class ProductType { SUBS, INAPP, UNKNOWN }
