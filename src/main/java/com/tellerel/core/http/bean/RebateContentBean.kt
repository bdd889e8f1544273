/*
 * Declares RebateContentBean as an ArrayList of RebateContentBeanItem, adding no members.
 */
package com.tellerel.core.http.bean

class RebateContentBean : ArrayList<RebateContentBeanItem>()
