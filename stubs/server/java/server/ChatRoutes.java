// Part of the back end stand-in (see BackEnd): chat groups, friends, friend requests and students.
package server;

class ChatRoutes {
    private final BackEnd backEnd;
    private final Store store;

    ChatRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
    }
}
