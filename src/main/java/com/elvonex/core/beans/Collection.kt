/*
 * Collection is declared with no properties or methods.
 */
package com.elvonex.core.beans

class Collection
