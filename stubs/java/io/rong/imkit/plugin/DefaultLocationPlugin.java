// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: the location plugin.
package io.rong.imkit.plugin;

import android.content.Context;

public class DefaultLocationPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }
}
