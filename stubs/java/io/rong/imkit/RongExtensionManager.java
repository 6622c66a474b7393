// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: keeps the extension modules
// the application registers; the chat screen builds its plugin bar from them.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** A module of a class already registered replaces it (the application registers on each start). */
    public void registerExtensionModule(IExtensionModule module) {
        for (IExtensionModule registered : modules) {
            if (registered.getClass() == module.getClass()) modules.remove(registered);
        }
        modules.add(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
