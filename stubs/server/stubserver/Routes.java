/* Part of the server stand-in (see StubServer): registers every endpoint group. */
package stubserver;

final class Routes {
    private Routes() {
    }

    static void registerAll(StubServer s) {
        AccountApi.register(s);
        PropApi.register(s);
        TopicApi.register(s);
        VersionApi.register(s);
        WalletApi.register(s);
    }
}
