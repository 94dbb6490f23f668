package androidx.camera.core;

// Stand-in for CameraX's exception (androidx.camera:camera-core, not served): thrown when a
// camera's information cannot be read.

public class CameraInfoUnavailableException extends Exception {
    public CameraInfoUnavailableException(String message) {
        super(message);
    }

    public CameraInfoUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
