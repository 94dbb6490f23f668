/*
 * Every selector counts as available here, and a binding takes effect at once and lasts until
 * unbind or destroy, whereas CameraX checks the cameras it finds and runs bound use cases only
 * while the owner is started.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraDevice;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

// Stand-in for CameraX's process camera provider (androidx.camera:camera-lifecycle, not served):
// the machine has a back and a front camera (see CameraDevice); binding joins use cases to one of
// them until unbind or until the owner's lifecycle is destroyed.

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return true;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        CameraDevice device = new CameraDevice(cameraSelector.getLensFacing());
        for (UseCase useCase : useCases) {
            useCase.setDevice(device);
            bound.add(useCase);
        }
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (UseCase useCase : useCases) {
                    unbind(useCase);
                }
            }
        });
        return device;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.setDevice(null);
            bound.remove(useCase);
        }
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.setDevice(null);
        }
        bound.clear();
    }
}
