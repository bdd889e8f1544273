/*
 * Deal is declared empty: it has no fields and no behaviour.
 */
package com.elvonex.core.beans

class Deal
