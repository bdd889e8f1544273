/*
 * A screen that inherits BaseActivity's title handling and adds nothing.
 */
package com.tellerel.core.activities

class CollectionActivity : BaseActivity()
