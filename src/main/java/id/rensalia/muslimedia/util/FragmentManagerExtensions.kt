/*
 * Forwards to ViewUtils.inTransaction with this FragmentManager as the first argument, so the
 * transaction block and back-stack flag pass through unchanged.
 */
package id.rensalia.muslimedia.util

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

// Kotlin callers write fragmentManager.inTransaction({ ... }, keepBackStack).
fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit, keepBackStack: Boolean) {
    ViewUtils.inTransaction(this, func, keepBackStack)
}
