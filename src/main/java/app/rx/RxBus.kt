package app.rx

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** App-wide event bus: what is published is delivered to the current subscribers. */
class RxBus private constructor() {

    val publisher: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
