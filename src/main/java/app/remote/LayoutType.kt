package app.remote

/** Native ad layout chosen by Remote Config; [value] is the stored string. */
enum class LayoutType(val value: String) {
    LAYOUT_1("layout1"),
    LAYOUT_2("layout2"),
}
