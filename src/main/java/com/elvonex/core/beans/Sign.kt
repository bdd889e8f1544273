/*
 * Sign is declared with no members, so it carries no data.
 */
package com.elvonex.core.beans

class Sign
