package com.tellerel.core.activities

class LoginActivity : BaseActivity()
