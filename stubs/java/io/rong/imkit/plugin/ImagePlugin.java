// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: the picture plugin.
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
