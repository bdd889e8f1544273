package com.tellerel.core.http.bean

class Codes4
