/* Part of the server stand-in (see StubServer): registers every endpoint group. */
package stubserver;

final class Routes {
    private Routes() {
    }

    static void registerAll(StubServer s) {
        AccountApi.register(s);
        AddressApi.register(s);
        ArticleApi.register(s);
        MessageApi.register(s);
        PropApi.register(s);
        PropUseApi.register(s);
        QuanApi.register(s);
        RaffleApi.register(s);
        RedEnvelopeApi.register(s);
        RankApi.register(s);
        ReleaseApi.register(s);
        SkinApi.register(s);
        TaskApi.register(s);
        TopicApi.register(s);
        UserApi.register(s);
        VersionApi.register(s);
        WalletApi.register(s);
        TaobaoApi.register(s);
        GiftRainApi.register(s);
        GoodsApi.register(s);
        GameApi.register(s);
        ShowcaseApi.register(s);
        MediaApi.register(s);
    }
}
