package com.tellerel.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's screens. Each shows its title: the "title" extra when it is opened with one, else its
 * label from the manifest.
 */
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
    }
}
