/*
 * Gift is declared empty, with no fields or methods of its own.
 */
package com.elvonex.core.beans

class Gift
