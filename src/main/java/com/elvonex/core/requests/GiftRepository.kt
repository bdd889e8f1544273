package com.elvonex.core.requests

/**
 * Requests about gift packs.
 */
object GiftRepository
