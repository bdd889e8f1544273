package com.tellerel.core.http.bean

/**
 * The answer to a game-account request: code 1 gives the account's name; 2 asks for real-name
 * verification, 3 for another game, any other code explains itself in message.
 */
data class GameAccountBean(
    var code: Int,
    var message: String,
    var data: Data
) {
    data class Data(
        var uname: String
    )
}
