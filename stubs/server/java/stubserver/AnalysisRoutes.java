/*
 * Endpoints of the stub server for answer analysis.
 */
package stubserver;

final class AnalysisRoutes {

    private AnalysisRoutes() {
    }

    static void register(StubServer server) {
    }
}
