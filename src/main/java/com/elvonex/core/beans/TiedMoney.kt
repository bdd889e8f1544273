/*
 * TiedMoney is declared with no members, so its instances are empty.
 */
package com.elvonex.core.beans

class TiedMoney
