// Stand-in for the RongCloud chat SDK (io.rong.imlib), which is not served: the conversation types.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The lower-case name used in rong:// links. */
        public String getName() {
            return name;
        }
    }
}
