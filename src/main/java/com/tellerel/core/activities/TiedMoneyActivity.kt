/*
 * An empty subclass of BaseActivity; nothing is added or overridden here.
 */
package com.tellerel.core.activities

class TiedMoneyActivity : BaseActivity()
