package utils

import android.view.View
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Clicks as an RxJava stream. */
object RxUtils {

    /** Taps closer together than this count once. */
    private const val THROTTLE_MILLIS = 1000L

    /** Every tap on [view]; the click listener is removed when the subscription is disposed. */
    fun clicks(view: View): Observable<Unit> = Observable.create { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        emitter.setDisposable(object : MainThreadDisposable() {
            override fun onDispose() {
                view.setOnClickListener(null)
            }
        })
    }

    /** Passes the first tap and drops the ones that follow within a second. */
    fun <T : Any> throttleClicks(clicks: Observable<T>): Observable<T> =
        clicks.throttleFirst(THROTTLE_MILLIS, TimeUnit.MILLISECONDS)

    /** Adds [disposable] to [composite], so it ends when the composite is cleared. */
    fun addTo(disposable: Disposable, composite: CompositeDisposable): Disposable {
        composite.add(disposable)
        return disposable
    }
}
