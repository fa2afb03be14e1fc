/*
 * Endpoints of the stub server for tutoring.
 */
package stubserver;

final class TutorRoutes {

    private TutorRoutes() {
    }

    static void register(StubServer server) {
    }
}
