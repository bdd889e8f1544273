/*
 * Declared as a bare BaseActivity; only the title handling applies.
 */
package com.tellerel.core.activities

class BillActivity : BaseActivity()
