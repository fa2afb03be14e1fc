/*
 * Endpoints of the stub server for the mine tab (profile, classes, messages, settings).
 */
package stubserver;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StubServer server) {
    }
}
