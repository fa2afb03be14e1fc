/*
 * Endpoints of the stub server for live courses (component.live).
 */
package stubserver;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StubServer server) {
    }
}
