package com.tellerel.core.activities.kezi.DataBean

/**
 * The channel answer: result.data "0" turns the account mode on.
 */
data class TestBean(
    var result: Result
) {
    data class Result(
        var data: String
    )
}
