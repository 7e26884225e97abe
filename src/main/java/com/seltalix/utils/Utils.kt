/*
 * Runs a suspend function on the Default dispatcher while runBlocking holds the calling thread
 * until it finishes; the function's result is discarded.
 */
package com.seltalix.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Throws(InterruptedException::class)
fun <T> launchNonBlocking(func: suspend () -> T) {
    runBlocking {
        launch(Dispatchers.Default) {
            func()
        }
    }
}
