/*
 * PointMallBean is declared with no properties, so it holds no state.
 */
package com.elvonex.core.beans

class PointMallBean
