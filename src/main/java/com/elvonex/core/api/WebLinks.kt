package com.elvonex.core.api

/**
 * The extra keys of the pages that BrowserActivity and SmallToSellActivity open.
 */
object WebLinks {
    fun titleKey() = "title"

    fun urlKey() = "url"

    object SmallKeys {
        fun smallKey() = "small"
    }
}
