/*
 * Bundles SignData entries, month and year strings, and one SignMy.
 */
package com.tellerel.core.http.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SignZsz(
    @SerializedName("top") var list:ArrayList<SignData>,
    var month:String,
    var year:String,
    var my:SignMy
)
