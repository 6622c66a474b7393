// Stand-in for the RongCloud chat SDK (io.rong.imlib), which is not served: a chat user's profile.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
