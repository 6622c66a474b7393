// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: the extension module
// whose plugin list the app overrides; it offers no plugins of its own.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<IPluginModule>();
    }
}
