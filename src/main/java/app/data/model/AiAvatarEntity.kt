/*
 * Immutable snapshot of one avatar generation request, with defaults for every field; a new
 * session starts with MALE gender and INIT status.
 */
package app.data.model

import com.elrino.genius.data.model.Gender
import com.elrino.genius.data.model.SessionStatus

data class AiAvatarEntity(
    val id: Int = 0,
    val sessionId: String? = null,
    val gender: Gender = Gender.MALE,
    val numImagesEachStyle: Int? = null,
    val status: SessionStatus = SessionStatus.INIT,
    val listStyle: List<Any>? = null,
    val imageUrl: String? = null,
    val pathOriginalImage: String? = null,
    val isRegen: Boolean = false
)
