/*
 * Declares StrategyBean, a class with no properties or methods.
 */
package com.tellerel.core.http.bean

class StrategyBean
