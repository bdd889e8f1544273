/*
 * Address is declared with no properties, so its instances hold no data.
 */
package com.elvonex.core.beans

class Address
