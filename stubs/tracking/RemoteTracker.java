// Stand-in for the remote event-tracking SDK (tracking.RemoteTracker), which the registry does not
// serve: setup only logs what it was given.
package tracking;

import android.util.Log;

public class RemoteTracker {
    public void setup(String packageName, String project, String apiKey) {
        Log.d("RemoteTracker", "setup package=" + packageName + " project=" + project
                + " key=" + (apiKey == null || apiKey.isEmpty() ? "none" : "set"));
    }
}
