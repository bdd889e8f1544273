package com.elvonex.core.beans

class Game
