/*
 * A screen built on BaseActivity that adds nothing beyond its title.
 */
package com.tellerel.core.activities

class AboutActivity : BaseActivity()
