/*
 * Declares VipPriceBean as an ArrayList of VipPriceBeanItem, adding no members.
 */
package com.tellerel.core.http.bean

class VipPriceBean : ArrayList<VipPriceBeanItem>()
