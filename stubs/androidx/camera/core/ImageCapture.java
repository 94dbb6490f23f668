/*
 * Unlike CameraX, which captures in the background, takePicture here draws and writes the JPEG on
 * the caller's thread before it returns, and only the callback goes through the executor.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

// Stand-in for CameraX's still-capture use case (androidx.camera:camera-core, not served): takes
// the bound camera's frame and writes it as a JPEG to the requested file.

public final class ImageCapture extends UseCase {
    /**
     * Every photo is 1280 x 960 here whatever the camera, where CameraX takes the size from the
     * camera and the use case's settings.
     */
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 960;

    private ImageCapture() {
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        CameraDevice device = getDevice();
        if (device == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCaptureException.ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)));
            return;
        }
        Bitmap frame = device.frame(WIDTH, HEIGHT);
        ImageCaptureException error = null;
        try (OutputStream out = new FileOutputStream(options.getFile())) {
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            error = new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO, "Failed to write the photo", e);
        } finally {
            frame.recycle();
        }
        final ImageCaptureException failure = error;
        executor.execute(() -> {
            if (failure != null) {
                callback.onError(failure);
            } else {
                callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.getFile())));
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
