// Stand-in for LitePal's Kotlin extensions (org.litepal.extension), which no registry serves.
package org.litepal.extension

import org.litepal.LitePal

inline fun <reified T> LitePal.deleteAll(vararg conditions: String?) = LitePal.deleteAll(T::class.java, *conditions)
