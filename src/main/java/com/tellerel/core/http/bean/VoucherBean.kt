/*
 * Declares VoucherBean as an ArrayList of VoucherBeanItem, adding no members.
 */
package com.tellerel.core.http.bean

class VoucherBean : ArrayList<VoucherBeanItem>()
