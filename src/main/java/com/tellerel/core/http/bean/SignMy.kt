/*
 * Nested my object of SignZsz, holding charge_points_z and serial strings.
 */
package com.tellerel.core.http.bean

data class SignMy(
    var charge_points_z:String,
    var serial:String,
)
