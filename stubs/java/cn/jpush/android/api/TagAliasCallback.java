// Stand-in for the JPush push SDK (cn.jpush.android.api), which is not served: the answer to an
// alias/tags request (the stand-in sends none).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
