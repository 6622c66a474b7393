/*
 * Supplies RongIM's chat input with a fixed set of extension plugins: the default image plugin and
 * the default location plugin. It returns the same two plugins for every conversation type.
 */
package com.selretra.eduorgnazition.discuss.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义RongIM的拍照、位置响应的监听
 */

public class RongIMPulgin extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The superclass list is computed but discarded, so none of its other default plugins are
        // offered.
        super.getPluginModules(conversationType);
        List<IPluginModule> pluginModules=new ArrayList<IPluginModule>();

        IPluginModule imagePlugin = new ImagePlugin();   //系统默认拍照功能
        IPluginModule localPlugin=new DefaultLocationPlugin();    //系统默认位置获取功能

        pluginModules.add(imagePlugin);
        pluginModules.add(localPlugin);
        return pluginModules;
    }
}
