// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: the conversation list
// fragment, a plain fragment that keeps the link it is given.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class ConversationListFragment extends Fragment {

    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
