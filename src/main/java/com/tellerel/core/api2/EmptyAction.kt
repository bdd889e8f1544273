package com.tellerel.core.api2

/**
 * No-op action passed to the error dialog.
 */
object EmptyAction : () -> Unit {
    override operator fun invoke() {

    }
}
