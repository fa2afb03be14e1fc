/*
 * Endpoints of the stub server for favourites, notes and the wrong-answer book.
 */
package stubserver;

final class FavoriteRoutes {

    private FavoriteRoutes() {
    }

    static void register(StubServer server) {
    }
}
