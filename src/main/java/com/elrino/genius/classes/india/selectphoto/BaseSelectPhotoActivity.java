package com.elrino.genius.classes.india.selectphoto;

import dagger.hilt.internal.UnsafeCasts;
import activitybase.HiltActivity;

/**
 * Base of INAIGeneratorSelectionActivity: creates the activity component on first use and injects the activity once, when
 * its context becomes available.
 */
public abstract class BaseSelectPhotoActivity<T> extends HiltActivity<T> {
    @Override
    protected void inject(Object component) {
        ((IndiaSelectPhotoEntryPoint) component).inject(UnsafeCasts.<INAIGeneratorSelectionActivity>unsafeCast(this));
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
