package androidx.camera.core;

import androidx.lifecycle.LiveData;

// Stand-in for CameraX's camera information (androidx.camera:camera-core, not served).

public interface CameraInfo {
    /** The torch state, one of {@link TorchState}'s values. */
    LiveData<Integer> getTorchState();
}
