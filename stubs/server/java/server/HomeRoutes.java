// Part of the back end stand-in (see BackEnd): the home tab: carousel, teachers, teaching results, push notices, system messages, enrolment and reports.
package server;

class HomeRoutes {
    private final BackEnd backEnd;
    private final Store store;

    HomeRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
    }
}
