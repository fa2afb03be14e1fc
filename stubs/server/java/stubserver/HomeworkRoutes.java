/*
 * Endpoints of the stub server for homework.
 */
package stubserver;

final class HomeworkRoutes {

    private HomeworkRoutes() {
    }

    static void register(StubServer server) {
    }
}
