/*
 * DealProductDetail is declared with no members, so it carries nothing.
 */
package com.elvonex.core.beans

class DealProductDetail
