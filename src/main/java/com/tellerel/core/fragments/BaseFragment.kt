package com.tellerel.core.fragments

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
