// Stand-in for RevenueCat's store product (purchases SDK, not served): its id and type.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

data class StoreProduct(val id: String, val type: ProductType)
