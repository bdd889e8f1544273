package com.tellerel.core.activities

import android.app.Activity

class VerifiedActivity : Activity()
