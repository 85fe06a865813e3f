/*
 * Part of the server stand-in (see StubServer): draws the captchas as PNGs — the slider puzzle (a picture with a
 * hole and the piece cut from it) and the text code (digits drawn as segments, so no fonts are needed).
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

public final class Captcha {
    public static final int WIDTH = 280;
    public static final int HEIGHT = 160;
    public static final int PIECE = 44;
    /** How far (in the big image's pixels) the dragged offset may be from the hole. */
    public static final int TOLERANCE = 6;

    private Captcha() {
    }

    /** Base64 PNGs {big picture with a hole at (x, y), the piece}. */
    public static String[] puzzle(int x, int y, long seed) throws IOException {
        BufferedImage big = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = big.createGraphics();
        Random r = new Random(seed);
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(r.nextInt(0xffffff)));
            g.fillRect(r.nextInt(WIDTH), r.nextInt(HEIGHT), 30 + r.nextInt(120), 20 + r.nextInt(80));
        }
        BufferedImage piece = new BufferedImage(PIECE, PIECE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pg = piece.createGraphics();
        pg.drawImage(big.getSubimage(x, y, PIECE, PIECE), 0, 0, null);
        pg.setColor(Color.WHITE);
        pg.drawRect(0, 0, PIECE - 1, PIECE - 1);
        pg.dispose();
        g.setColor(new Color(0, 0, 0, 160));
        g.fillRect(x, y, PIECE, PIECE);
        g.dispose();
        return new String[]{base64(big), base64(piece)};
    }

    /** A PNG showing code's digits. */
    public static byte[] text(String code) throws IOException {
        int w = 24, h = 40;
        BufferedImage img = new BufferedImage(code.length() * w + 8, h + 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x33, 0x44, 0x99));
        // segments a..g of each digit, as bits
        int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        for (int i = 0; i < code.length(); i++) {
            int bits = seg[code.charAt(i) - '0'];
            int x0 = 6 + i * w, y0 = 4, sw = w - 8, sh = h / 2, t = 3;
            if ((bits & 1) != 0) g.fillRect(x0, y0, sw, t);
            if ((bits & 2) != 0) g.fillRect(x0 + sw - t, y0, t, sh);
            if ((bits & 4) != 0) g.fillRect(x0 + sw - t, y0 + sh, t, sh);
            if ((bits & 8) != 0) g.fillRect(x0, y0 + 2 * sh - t, sw, t);
            if ((bits & 16) != 0) g.fillRect(x0, y0 + sh, t, sh);
            if ((bits & 32) != 0) g.fillRect(x0, y0, t, sh);
            if ((bits & 64) != 0) g.fillRect(x0, y0 + sh - 1, sw, t);
        }
        g.dispose();
        return png(img);
    }

    private static String base64(BufferedImage img) throws IOException {
        return Base64.getEncoder().encodeToString(png(img));
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
