package app.remote

/** A Remote Config key with the value used when nothing is stored for it. */
sealed class RemoteParam<T>(val key: String, val defaultValue: T) {

    abstract class BooleanParam(key: String, defaultValue: Boolean) : RemoteParam<Boolean>(key, defaultValue)

    abstract class StringParam(key: String, defaultValue: String) : RemoteParam<String>(key, defaultValue)

    abstract class LongParam(key: String, defaultValue: Long) : RemoteParam<Long>(key, defaultValue)

    /** Stored as the enum's own string value (e.g. [LayoutType.value]). */
    abstract class EnumParam<E : Enum<E>>(key: String, defaultValue: E) : RemoteParam<E>(key, defaultValue)
}
