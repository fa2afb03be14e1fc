/*
 * Endpoints of the stub server for exam reports.
 */
package stubserver;

final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(StubServer server) {
    }
}
