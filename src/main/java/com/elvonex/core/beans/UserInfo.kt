/*
 * UserInfo is declared with no properties and no methods.
 */
package com.elvonex.core.beans

class UserInfo
