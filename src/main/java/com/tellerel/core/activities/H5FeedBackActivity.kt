/*
 * A BaseActivity screen that sets only its title.
 */
package com.tellerel.core.activities

class H5FeedBackActivity : BaseActivity()
