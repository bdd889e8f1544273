package com.tellerel.core.activities

class SearchArrActivity : BaseActivity()
