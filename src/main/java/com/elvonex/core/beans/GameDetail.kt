/*
 * GameDetail is declared with no properties, so its instances are empty.
 */
package com.elvonex.core.beans

class GameDetail
