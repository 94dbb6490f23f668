package com.elrino.genius.classes.india.selectphoto;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import activitybase.BaseActivity;

/**
 * Base of INAIGeneratorSelectionActivity: creates the activity component on first use and injects the activity once, when
 * its context becomes available.
 */
public abstract class BaseSelectPhotoActivity<T> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    BaseSelectPhotoActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((IndiaSelectPhotoEntryPoint) generatedComponent()).inject(UnsafeCasts.<INAIGeneratorSelectionActivity>unsafeCast(this));
        }
    }

    /** When true, [checkPhotoPermission] asks the system at once, with no explaining popup first. */
    protected boolean requestPermissionWithoutPopup = false;

    /**
     * Reports a granted photo permission at once; otherwise asks for it when
     * [requestPermissionWithoutPopup] is set, else reports it denied so the screen can explain.
     */
    protected void checkPhotoPermission() {
        if (hasPhotoPermission()) {
            onPermissionGranted();
        } else if (requestPermissionWithoutPopup) {
            requestPhotoPermission();
        } else {
            onPermissionDenied();
        }
    }

    /** The grid's permission tile was tapped: asks for the photo permission. */
    protected void handlePhotoItemClick() {
        requestPhotoPermission();
    }

    /** The system's photo permission dialog was put up. */
    protected void onPermissionRequestShown() {
    }

    @Override
    public void onPermissionViewed() {
        onPermissionRequestShown();
    }

    /** The add tile was tapped: asks for the camera of app [applicationId], then [openCamera]. */
    protected void onAddPhotoClick(String applicationId) {
        requestCameraPermission(applicationId);
    }

    @Override
    public void onPermissionRequest() {
        openCamera();
    }

    /** The camera may be used; the subclass starts it. */
    protected void openCamera() {
    }

    /** Dark status bar icons, for the screen's light background. */
    protected void setupToStatusBar() {
        setupStatusBar(true);
    }
}
