package com.elvonex.core.beans

import org.litepal.LitePalSupport

/** A search text of the history, kept in LitePal. */
data class Text(var name: String = "") : LitePalSupport()
