package app.util

import app.rx.addTo
import app.rx.throttleClick
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Lets the first click through and drops the others for one second. */
fun <T> Observable<T>.throttleClicks(): Observable<T> = throttleClick()

/** Disposes this subscription together with [composite]. */
fun Disposable.disposeWith(composite: CompositeDisposable): Disposable = addTo(composite)
