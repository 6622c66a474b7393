// Part of the back end stand-in (see BackEnd): the organisation's courses, their comments and shares, and course orders.
package server;

class LessonRoutes {
    private final BackEnd backEnd;
    private final Store store;

    LessonRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
    }
}
