/*
 * Declared as a plain BaseActivity with no content of its own.
 */
package com.tellerel.core.activities

class HomeContentActivity : BaseActivity()
