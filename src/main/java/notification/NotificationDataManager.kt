package notification

import javax.inject.Inject
import javax.inject.Singleton

/** The notification data of the home screen; the stored plan itself is read through [NotificationStore]. */
@Singleton
class NotificationDataManager @Inject constructor()
