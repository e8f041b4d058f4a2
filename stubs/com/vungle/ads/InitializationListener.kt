// Stand-in for the Vungle (Liftoff) ads SDK's initialisation callback (not served on Maven Central).
package com.vungle.ads

interface InitializationListener {
    fun onSuccess()
}
