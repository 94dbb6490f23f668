/*
 * Lists the possible result-screen outcomes. NONE is the initial value.
 */
package app.result

enum class ResultEvent {
    LOCKED_STYLE,
    ERROR,
    SUCCESS,
    NONE,
    ;
}
