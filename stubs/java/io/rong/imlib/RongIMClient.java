// Stand-in for the RongCloud chat SDK (io.rong.imlib), which is not served: the client and the
// callback types the app implements.
package io.rong.imlib;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void logout() {
    }

    public static abstract class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userid);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** The stand-in never fails, so it names no codes. */
    public enum ErrorCode {
    }
}
