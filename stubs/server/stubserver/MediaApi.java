/* Part of the server stand-in (see StubServer): the media host GetAPIManager builds from the host setting —
 * icon/<name> (API_Avatar_Url: uploaded avatars), qq/<name> (API_QQ_Url: circle pictures), and upload/, video/,
 * voice/ and prop/ (API_Image_Url, API_Video_Url, API_VOICE, API_Prop_Url): the files stored with articles and their
 * comments (pictures, videos, covers, voice notes), then the pictures the server holds (State.pictures); chat/<name>
 * (API_Prop: pictures and voice notes sent in chat), HEADIMGS/<imgUrl> (API_Prop: card skins, the catalogue's and
 * users' uploads) and bj/bj<n>.jpg (API_Prop: the hot page's barrage background). */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class MediaApi {
    private MediaApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        s.on("icon/*", req -> {
            String name = name(req);
            for (State.User u : st.users.values()) if (name.equals(u.headImg) && u.headImgData != null) return u.headImgData;
            throw missing(name);
        });

        s.on("qq/*", req -> {
            String name = name(req);
            for (State.Circle q : st.circles.values()) if (name.equals(q.communityImg) && q.img != null) return q.img;
            throw missing(name);
        });

        StubServer.Handler files = req -> {
            String name = name(req);
            // a voice note is asked for as "seconds-name", the way fileUrl and fileImg name it
            String voice = name.substring(name.indexOf('-') + 1);
            for (State.Article a : st.articles) {
                byte[] data = a.files.containsKey(name) ? a.files.get(name) : a.files.get(voice);
                if (data != null) return data;
            }
            if (st.pictures.containsKey(name)) return st.pictures.get(name);
            throw missing(name);
        };
        for (String dir : new String[]{"upload", "video", "voice", "prop"}) s.on(dir + "/*", files);

        s.on("chat/*", req -> {
            byte[] data = st.chatFiles.get(name(req));
            if (data == null) throw missing(name(req));
            return data;
        });

        s.on("HEADIMGS/*", req -> {
            String name = name(req);
            for (State.Skin k : st.skins) if (name.equals(k.imgUrl) && k.data != null) return k.data;
            throw missing(name);
        });

        // the hot page's barrage background bj<n>.jpg: a placeholder of a colour of its own for each n
        s.on("bj/*", req -> {
            String name = name(req);
            if (!name.matches("bj\\d+\\.jpg")) throw missing(name);
            return stripes("jpg", name.hashCode() & 0xFFFFFF);
        });
    }

    private static String name(StubServer.Request req) {
        return req.path.substring(req.path.lastIndexOf('/') + 1);
    }

    private static StubServer.Refused missing(String name) {
        return new StubServer.Refused(404, "no such file: " + name);
    }

    /** A picture in format ("png", "jpg") of equal vertical stripes in the given RGB colours. */
    static byte[] stripes(String format, int... colours) {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, colours[x * colours.length / img.getWidth()]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
