/*
 * The three codes keep CameraX's values, but CameraX's capture-failed (2) and invalid-camera (4)
 * codes have no constant here.
 */
package androidx.camera.core;

// Stand-in for CameraX's capture error (androidx.camera:camera-core, not served).

public class ImageCaptureException extends Exception {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
