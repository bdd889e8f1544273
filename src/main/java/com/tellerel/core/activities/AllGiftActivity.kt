/*
 * A BaseActivity screen with no content or behaviour of its own.
 */
package com.tellerel.core.activities

class AllGiftActivity : BaseActivity()
