// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: a module that gives the chat
// screen's plugin bar its plugins.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
