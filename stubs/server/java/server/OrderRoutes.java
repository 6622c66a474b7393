// Part of the back end stand-in (see BackEnd): goods orders, the shop and my videos.
package server;

class OrderRoutes {
    private final BackEnd backEnd;
    private final Store store;

    OrderRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
    }
}
