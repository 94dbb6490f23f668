// Stand-in for the Facebook Share SDK's Sharer (not served by the registry): the result of a share.
package com.facebook.share

interface Sharer {
    /** A finished share; [postId] is the new post's id when Facebook reports one. */
    class Result(val postId: String?)
}
