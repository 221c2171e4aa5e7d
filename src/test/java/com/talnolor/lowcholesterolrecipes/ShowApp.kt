package com.talnolor.lowcholesterolrecipes

import org.junit.Test

/** Not a test: starts the app and prints what its first screen shows (mvn -q test -Dtest=ShowApp). */
class ShowApp : ScreenTest() {
    @Test
    fun show() {
        start()
        println(texts().joinToString("\n"))
    }
}
