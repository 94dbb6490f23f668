package androidx.camera.core;

// Stand-in for CameraX's use case (androidx.camera:camera-core, not served): what a camera is bound
// to. While bound, a use case knows the camera that feeds it.

public abstract class UseCase {
    private CameraDevice device;

    /** The camera this use case is bound to, or null. */
    public CameraDevice getDevice() {
        return device;
    }

    /** Called by the camera provider on bind (a device) and unbind (null). */
    public void setDevice(CameraDevice device) {
        this.device = device;
    }
}
