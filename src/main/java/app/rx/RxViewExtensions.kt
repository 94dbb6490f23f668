package app.rx

import android.view.View
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Emits once per click on the view. The view's click listener is taken while subscribed and
 * cleared on dispose.
 */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    MainThreadDisposable.verifyMainThread()
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() {
            setOnClickListener(null)
        }
    })
}

/** Lets the first click through and drops the others for one second, so a double tap acts once. */
fun <T> Observable<T>.throttleClick(): Observable<T> = throttleFirst(1000, TimeUnit.MILLISECONDS)

/** Disposes this subscription together with [composite]. */
fun Disposable.addTo(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}
