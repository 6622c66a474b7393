// Part of the back end stand-in (see BackEnd): the centre tab: organisation profile, account, withdrawals, score, settings and feedback.
package server;

class CenterRoutes {
    private final BackEnd backEnd;
    private final Store store;

    CenterRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
    }
}
