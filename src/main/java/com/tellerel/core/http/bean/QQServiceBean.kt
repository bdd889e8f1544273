package com.tellerel.core.http.bean

/**
 * The customer service's QQ number.
 */
data class QQServiceBean(
    var qq: String
)
