// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: the chat screen fragment,
// a plain fragment with an empty message area and the plugin bar that the registered extension modules
// give for the conversation's type (from the link it is given, else the activity's rong:// link).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class ConversationFragment extends Fragment {

    private Uri uri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(new View(inflater.getContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout pluginBar = new LinearLayout(inflater.getContext());
        view.addView(pluginBar);
        Uri link = uri != null ? uri : getActivity().getIntent().getData();
        if (link != null && link.getLastPathSegment() != null) {
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(
                    link.getLastPathSegment().toUpperCase(Locale.ROOT));
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                for (IPluginModule plugin : module.getPluginModules(type)) {
                    TextView item = new TextView(inflater.getContext());
                    item.setText(plugin.obtainTitle(inflater.getContext()));
                    item.setPadding(24, 16, 24, 16);
                    pluginBar.addView(item);
                }
            }
        }
        return view;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
