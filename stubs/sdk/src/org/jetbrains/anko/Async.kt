// Stands in for Anko's async/uiThread (org.jetbrains.anko): work on a background thread, then post to the main looper.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

fun <T> T.async(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return FutureTask { context.task() }.also { Thread(it).apply { isDaemon = true }.start() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    val ref = weakRef.get() ?: return
    // Always posts; Anko calls f directly on the main thread.
    Handler(Looper.getMainLooper()).post { f(ref) }
}
