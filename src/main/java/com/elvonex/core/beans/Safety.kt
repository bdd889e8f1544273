package com.elvonex.core.beans

/**
 * The account's security entries; the first is the real-name verification with its status.
 */
data class Safety(
    var nav: ArrayList<Nav>
) {
    data class Nav(
        var name: String,
        var status: String
    )
}
