/*
 * Server is declared empty: no fields and no methods.
 */
package com.elvonex.core.beans

class Server
