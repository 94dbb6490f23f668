/*
 * Targets that ShareImage.share dispatches on, one when branch each.
 */
package app.core

enum class ShareType {
    Default, Twitter, Facebook, Tiktok, Instagram
}
