package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

// Part of the CameraX stand-in (androidx.camera:camera-core, not served): the machine's camera.
// There is no sensor here, so the camera sees a fixed scene (sky, ground, a sun) drawn at the size
// asked; the front camera sees it mirrored. It has no torch, so its torch stays off.

public final class CameraDevice implements Camera, CameraInfo {
    private final int lensFacing;
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

    public CameraDevice(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    /** The scene as the lens sees it now, [width] x [height] pixels. */
    public Bitmap frame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            canvas.scale(-1f, 1f, width / 2f, 0f);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float horizon = height * 0.6f;
        paint.setShader(new LinearGradient(0, 0, 0, horizon,
                Color.rgb(70, 130, 200), Color.rgb(190, 220, 245), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, horizon, paint);
        paint.setShader(new LinearGradient(0, horizon, 0, height,
                Color.rgb(90, 150, 70), Color.rgb(50, 100, 40), Shader.TileMode.CLAMP));
        canvas.drawRect(0, horizon, width, height, paint);
        paint.setShader(null);
        paint.setColor(Color.rgb(255, 210, 80));
        canvas.drawCircle(width * 0.25f, height * 0.25f, Math.min(width, height) * 0.1f, paint);
        return bitmap;
    }
}
