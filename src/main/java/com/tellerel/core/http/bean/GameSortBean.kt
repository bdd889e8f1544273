package com.tellerel.core.http.bean

/** The game sorts, each with its games. */
class GameSortBean : ArrayList<GameSortBeanItem>()

/** A sort: its id, its name (type) and its games. */
data class GameSortBeanItem(var id: String, var type: String, var list: ArrayList<GameSortListBean>)

/** A game of a sort; rMoney is the price shown beside it. */
data class GameSortListBean(var id: String?, var name: String, var icon: String, var rMoney: Int)
