/*
 * Endpoints of the stub server for school work (answering, photo answers).
 */
package stubserver;

final class SchoolWorkRoutes {

    private SchoolWorkRoutes() {
    }

    static void register(StubServer server) {
    }
}
