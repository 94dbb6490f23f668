package detection

/** What the object detection found on the photo. */
data class DetectionState(val detectedObjects: List<DetectedObject> = emptyList())
