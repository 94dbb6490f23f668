// Stand-in for the Facebook Share SDK's content models (com.facebook.share.model), which the
// registry does not serve: the builders and the values they hold, members the app calls only.
package com.facebook.share.model

import android.graphics.Bitmap
import android.net.Uri

/** Content handed to ShareDialog; P is the content type, E its builder type. */
abstract class ShareContent<P : ShareContent<P, E>, E : ShareContent.Builder<P, E>> protected constructor(
    val shareHashtag: ShareHashtag?
) {
    abstract class Builder<P : ShareContent<P, E>, E : Builder<P, E>> {
        internal var hashtag: ShareHashtag? = null

        @Suppress("UNCHECKED_CAST")
        fun setShareHashtag(shareHashtag: ShareHashtag?): E {
            hashtag = shareHashtag
            return this as E
        }

        abstract fun build(): P
    }
}

class ShareHashtag private constructor(val hashtag: String?) {
    class Builder {
        private var hashtag: String? = null

        fun setHashtag(hashtag: String?): Builder {
            this.hashtag = hashtag
            return this
        }

        fun build(): ShareHashtag = ShareHashtag(hashtag)
    }
}

class SharePhoto private constructor(val bitmap: Bitmap?, val imageUrl: Uri?) {
    class Builder {
        private var bitmap: Bitmap? = null
        private var imageUrl: Uri? = null

        fun setBitmap(bitmap: Bitmap?): Builder {
            this.bitmap = bitmap
            return this
        }

        fun setImageUrl(imageUrl: Uri?): Builder {
            this.imageUrl = imageUrl
            return this
        }

        fun build(): SharePhoto = SharePhoto(bitmap, imageUrl)
    }
}

class SharePhotoContent private constructor(val photos: List<SharePhoto>, hashtag: ShareHashtag?) :
    ShareContent<SharePhotoContent, SharePhotoContent.Builder>(hashtag) {
    class Builder : ShareContent.Builder<SharePhotoContent, Builder>() {
        private val photos = mutableListOf<SharePhoto>()

        fun addPhoto(photo: SharePhoto?): Builder {
            if (photo != null) photos.add(photo)
            return this
        }

        override fun build(): SharePhotoContent = SharePhotoContent(photos.toList(), hashtag)
    }
}

class ShareVideo private constructor(val localUrl: Uri?) {
    class Builder {
        private var localUrl: Uri? = null

        fun setLocalUrl(localUrl: Uri?): Builder {
            this.localUrl = localUrl
            return this
        }

        fun build(): ShareVideo = ShareVideo(localUrl)
    }
}

class ShareVideoContent private constructor(val video: ShareVideo?, hashtag: ShareHashtag?) :
    ShareContent<ShareVideoContent, ShareVideoContent.Builder>(hashtag) {
    class Builder : ShareContent.Builder<ShareVideoContent, Builder>() {
        private var video: ShareVideo? = null

        fun setVideo(video: ShareVideo?): Builder {
            this.video = video
            return this
        }

        override fun build(): ShareVideoContent = ShareVideoContent(video, hashtag)
    }
}

/** Content of several media (photos here), with an optional hashtag. */
class ShareMediaContent private constructor(val media: List<SharePhoto>, hashtag: ShareHashtag?) :
    ShareContent<ShareMediaContent, ShareMediaContent.Builder>(hashtag) {
    class Builder : ShareContent.Builder<ShareMediaContent, Builder>() {
        private val media = mutableListOf<SharePhoto>()

        /**
         * A null medium is skipped, and only a SharePhoto is accepted, unlike the Facebook SDK's
         * ShareMediaContent.Builder, whose addMedium takes any ShareMedia, so videos can be added
         * there as well.
         */
        fun addMedium(medium: SharePhoto?): Builder {
            if (medium != null) media.add(medium)
            return this
        }

        override fun build(): ShareMediaContent = ShareMediaContent(media.toList(), hashtag)
    }
}
