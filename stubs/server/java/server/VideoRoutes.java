// Part of the back end stand-in (see BackEnd): online education: video courses, stores, comments, video orders, download folders and VIP.
package server;

class VideoRoutes {
    private final BackEnd backEnd;
    private final Store store;

    VideoRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
    }
}
