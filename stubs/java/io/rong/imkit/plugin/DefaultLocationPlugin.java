// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: the location plugin.
package io.rong.imkit.plugin;

public class DefaultLocationPlugin implements IPluginModule {
}
