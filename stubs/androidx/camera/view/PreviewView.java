package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.camera.core.Preview;

// Stand-in for CameraX's preview view (androidx.camera:camera-view, not served): shows the frames
// that a bound Preview hands to its surface provider.

public class PreviewView extends FrameLayout {
    private final ImageView frameView;
    private final Preview.SurfaceProvider surfaceProvider;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceProvider = frame -> post(() -> frameView.setImageBitmap(frame));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
