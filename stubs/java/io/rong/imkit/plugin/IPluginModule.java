// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: a chat input plugin.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
