package androidx.camera.core;

import android.graphics.Bitmap;

// Stand-in for CameraX's preview use case (androidx.camera:camera-core, not served): once bound,
// it hands the camera's current frame to its surface provider.

public final class Preview extends UseCase {

    /** Where the preview's frames go (a PreviewView's provider shows them). */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        deliverFrame();
    }

    @Override
    public void setDevice(CameraDevice device) {
        super.setDevice(device);
        deliverFrame();
    }

    private void deliverFrame() {
        CameraDevice device = getDevice();
        if (device != null && surfaceProvider != null) {
            surfaceProvider.onFrame(device.frame(640, 480));
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
