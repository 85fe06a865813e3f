/* Part of the server stand-in (see StubServer): the picture host (GetAPIManager.API_Image_Url, upload/<name>),
 * serving the files stored with articles and their comments by their stored name. */
package stubserver;

final class MediaApi {
    private MediaApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        s.on("upload/*", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            for (State.Article a : st.articles) {
                byte[] data = a.files.get(name);
                if (data != null) return data;
            }
            throw new StubServer.Refused(404, "no such file: " + name);
        });
    }
}
