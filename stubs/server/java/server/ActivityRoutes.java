// Part of the back end stand-in (see BackEnd): organisation activities and the need hall (requirements).
package server;

class ActivityRoutes {
    private final BackEnd backEnd;
    private final Store store;

    ActivityRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
    }
}
