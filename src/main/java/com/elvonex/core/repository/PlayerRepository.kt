package com.elvonex.core.repository

/**
 * Requests about the player's account.
 */
object PlayerRepository
