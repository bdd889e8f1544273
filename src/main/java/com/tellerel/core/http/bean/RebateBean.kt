/*
 * Declares RebateBean as an ArrayList of RebateBeanItem, adding no members.
 */
package com.tellerel.core.http.bean

class RebateBean : ArrayList<RebateBeanItem>()
