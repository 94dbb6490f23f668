package androidx.camera.core;

// Stand-in for CameraX's bound camera (androidx.camera:camera-core, not served).

public interface Camera {
    CameraInfo getCameraInfo();
}
