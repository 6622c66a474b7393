// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: a chat input plugin, shown
// in the chat screen's plugin bar by its title.
package io.rong.imkit.plugin;

import android.content.Context;

public interface IPluginModule {

    String obtainTitle(Context context);
}
