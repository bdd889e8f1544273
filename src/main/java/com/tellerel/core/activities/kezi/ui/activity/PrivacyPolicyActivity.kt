/*
 * Declares only the class; it inherits every behaviour from BaseActivity unchanged.
 */
package com.tellerel.core.activities.kezi.ui.activity

import com.tellerel.core.activities.BaseActivity

class PrivacyPolicyActivity : BaseActivity()
