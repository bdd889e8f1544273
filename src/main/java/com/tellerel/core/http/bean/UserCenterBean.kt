package com.tellerel.core.http.bean

/**
 * The user centre: the user, the app's config, the user's game groups and the nav grid.
 */
data class UserCenterBean(
    var user: User,
    var config: Config,
    var mygame: MyGame,
    var nav: ArrayList<Nav>
) {
    // huiyuan_url: the month card's page.
    data class Config(var huiyuan_url: String)

    // icon: the game shown beside the groups.
    data class MyGame(var icon: String, var lists: ArrayList<Lists>)
}
