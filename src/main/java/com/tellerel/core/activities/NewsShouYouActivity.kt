/*
 * Declares only the class; it inherits every behaviour from BaseActivity unchanged.
 */
package com.tellerel.core.activities

class NewsShouYouActivity : BaseActivity()
