/*
 * Holds two report flags: a sticky reported flag and a tri-state screen-open flag.
 */
package app.result

data class ReportState(val isReported: Boolean = false, val isOpenReportScreen: Boolean? = null)
