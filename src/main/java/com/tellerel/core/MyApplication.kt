/*
 * Stores the running Application in a static field in onCreate, so code without a Context can
 * reach it. It also builds one video cache proxy on demand and shares it across the app.
 */
package com.tellerel.core

import android.app.Application
import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /**
         * Set in onCreate; reading it before then throws, as any unset lateinit does.
         */
        private lateinit var instance: MyApplication
        /**
         * Created from the application context on the first getProxy call and reused after that.
         */
        private var proxy: HttpProxyCacheServer? = null

        @JvmStatic
        fun getInstance(): MyApplication = instance

        // The video cache that the players play through, one for the app.
        fun getProxy(context: Context): HttpProxyCacheServer =
            proxy ?: HttpProxyCacheServer(context.applicationContext).also { proxy = it }
    }
}
