/*
 * Declares only the class, with no body; all behaviour comes from BaseActivity.
 */
package com.tellerel.core.activities

class ShareActivity : BaseActivity()
