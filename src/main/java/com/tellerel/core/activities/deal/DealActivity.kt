/*
 * An empty subclass of BaseActivity imported from the parent package; it adds nothing.
 */
package com.tellerel.core.activities.deal

import com.tellerel.core.activities.BaseActivity

class DealActivity : BaseActivity()
