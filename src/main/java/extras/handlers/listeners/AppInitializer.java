package extras.handlers.listeners;

import android.content.Context;

/**
 * Created by FirstActivity with a null context, which keeps nothing of it; there is nothing to
 * set up.
 */
public class AppInitializer {
    public AppInitializer(Context context) {
    }
}
