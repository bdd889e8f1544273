/*
 * Task is declared empty, with no state of its own.
 */
package com.elvonex.core.beans

class Task
