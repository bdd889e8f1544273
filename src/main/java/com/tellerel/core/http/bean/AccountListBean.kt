package com.tellerel.core.http.bean

/**
 * The user's welfare accounts.
 */
data class AccountListBean(
    var data: ArrayList<DataList>
)
