// Stand-in for CameraKit's CameraKitEventCallback (com.wonderkiln.camerakit): receives a camera event.
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
    void callback(T event);
}
