package com.elvonex.core.beans

/**
 * Parts of the user centre answer.
 */
class UserCenter {
    // A game circle.
    data class QuanziList(
        var id: String,
        var name: String,
        var icon: String
    )
}
