package app.tasks

/**
 * Produces a value of type [T], possibly suspending while doing so.
 */
interface SuspendTask<T> {
    /**
     * Return type is nullable, so callers must handle a null result.
     */
    suspend fun produce(): T?
}
