// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: the chat screen fragment,
// a plain fragment with an empty view that keeps the conversation link it is given.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConversationFragment extends Fragment {

    private Uri uri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment declared in a layout must give a view.
        return new FrameLayout(inflater.getContext());
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
