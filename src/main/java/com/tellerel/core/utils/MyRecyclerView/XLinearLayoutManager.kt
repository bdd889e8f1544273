/*
 * Declares an open LinearLayoutManager subclass that only forwards two constructors and changes no
 * behaviour.
 */
package com.tellerel.core.utils.MyRecyclerView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

open class XLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
}
