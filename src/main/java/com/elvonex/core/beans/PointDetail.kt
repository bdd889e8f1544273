/*
 * PointDetail is declared with no members at all.
 */
package com.elvonex.core.beans

class PointDetail
