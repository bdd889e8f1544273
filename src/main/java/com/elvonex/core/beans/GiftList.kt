package com.elvonex.core.beans

class GiftList
