/*
 * Endpoints of the stub server for practice.
 */
package stubserver;

final class PracticeRoutes {

    private PracticeRoutes() {
    }

    static void register(StubServer server) {
    }
}
