/*
 * Element type of SignZsz.list, filled from the JSON array named top.
 */
package com.tellerel.core.http.bean

data class SignData(
    var t:String,
    var sign:String
)
