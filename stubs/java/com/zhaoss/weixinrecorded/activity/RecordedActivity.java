// Stand-in for com.zhaoss.weixinrecorded.activity.RecordedActivity (WeiXinRecorded camera recorder, not
// served by any registry). There is no camera recorder here: the activity writes a placeholder video
// (one second of a solid grey 64x48 frame, H.264 in MP4) and returns its path at once, in the extras
// its callers read: "intent_path" with "result_data_type" 1 (a video), and "videoPath".
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordedActivity extends Activity {
    public static final String INTENT_PATH = "intent_path";
    public static final String RESULT_DATA_TYPE = "result_data_type";
    public static final String VIDEO_PATH = "videoPath";
    public static final int RESULT_TYPE_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The library's RecordedActivity opens a camera screen and returns only after the user
        // records. This one shows nothing. It writes a generated clip and calls finish() inside
        // onCreate. If writing fails, it deletes the partial file and the caller gets
        // RESULT_CANCELED with no extras instead of a path.
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File video = new File(dir, "recorded_" + System.currentTimeMillis() + ".mp4");
        try {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(video)) {
                out.write(PlaceholderVideo.mp4());
            }
            Intent data = new Intent();
            data.putExtra(INTENT_PATH, video.getAbsolutePath());
            data.putExtra(RESULT_DATA_TYPE, RESULT_TYPE_VIDEO);
            data.putExtra(VIDEO_PATH, video.getAbsolutePath());
            setResult(RESULT_OK, data);
        } catch (IOException e) {
            video.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * One intra frame whose macroblocks are all I_PCM (raw samples, so no encoder is needed), in an
     * MP4 with one video track of one sample lasting DURATION_MS.
     */
    private static final class PlaceholderVideo {
        private static final int WIDTH = 64;
        private static final int HEIGHT = 48;
        private static final int DURATION_MS = 1000;
        private static final int LUMA = 0x80;
        private static final int CHROMA = 0x80;

        /**
         * A camera recording comes from the device encoder, but this clip is assembled in memory
         * by hand. sampleOffset assumes mdat comes straight after ftyp and has an 8-byte header,
         * so reordering the boxes breaks stco. WIDTH and HEIGHT must stay multiples of 16. The SPS
         * codes whole macroblocks (here 64/16 by 48/16, so 4 by 3) with no cropping, and idrSlice
         * writes exactly that many I_PCM blocks.
         */
        static byte[] mp4() throws IOException {
            byte[] sps = sps();
            byte[] pps = pps();
            byte[] slice = idrSlice();
            ByteArrayOutputStream sample = new ByteArrayOutputStream();
            new DataOutputStream(sample).writeInt(slice.length);
            sample.write(slice);

            byte[] ftyp = box("ftyp", ascii("isom"), int32(512), ascii("isomiso2avc1mp41"));
            byte[] mdat = box("mdat", sample.toByteArray());
            int sampleOffset = ftyp.length + 8;

            byte[] avcC = box("avcC", bytes(1, sps[1], sps[2], sps[3], 0xFF, 0xE1), int16(sps.length), sps,
                    bytes(1), int16(pps.length), pps);
            byte[] avc1 = box("avc1", new byte[6], int16(1), new byte[16], int16(WIDTH), int16(HEIGHT),
                    int32(0x00480000), int32(0x00480000), int32(0), int16(1), new byte[32], int16(0x18),
                    int16(0xFFFF), avcC);
            byte[] stbl = box("stbl",
                    box("stsd", int32(0), int32(1), avc1),
                    box("stts", int32(0), int32(1), int32(1), int32(DURATION_MS)),
                    box("stsc", int32(0), int32(1), int32(1), int32(1), int32(1)),
                    box("stsz", int32(0), int32(0), int32(1), int32(sample.size())),
                    box("stco", int32(0), int32(1), int32(sampleOffset)));
            byte[] minf = box("minf",
                    box("vmhd", int32(1), new byte[8]),
                    box("dinf", box("dref", int32(0), int32(1), box("url ", int32(1)))),
                    stbl);
            byte[] mdia = box("mdia",
                    box("mdhd", int32(0), int32(0), int32(0), int32(1000), int32(DURATION_MS), int16(0x55C4), int16(0)),
                    box("hdlr", int32(0), int32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0")),
                    minf);
            byte[] tkhd = box("tkhd", int32(3), int32(0), int32(0), int32(1), int32(0), int32(DURATION_MS),
                    new byte[8], int16(0), int16(0), int16(0), int16(0), matrix(), int32(WIDTH << 16), int32(HEIGHT << 16));
            byte[] mvhd = box("mvhd", int32(0), int32(0), int32(0), int32(1000), int32(DURATION_MS), int32(0x00010000),
                    int16(0x0100), new byte[10], matrix(), new byte[24], int32(2));
            byte[] moov = box("moov", mvhd, box("trak", tkhd, mdia));
            return concat(ftyp, mdat, moov);
        }

        /** Baseline profile, level 3.0, picture order type 2, no cropping, no VUI. */
        private static byte[] sps() {
            Bits b = new Bits();
            b.u(8, 66);
            b.u(8, 0xC0);
            b.u(8, 30);
            b.ue(0);
            b.ue(0);
            b.ue(2);
            b.ue(1);
            b.u(1, 0);
            b.ue(WIDTH / 16 - 1);
            b.ue(HEIGHT / 16 - 1);
            b.u(1, 1);
            b.u(1, 1);
            b.u(1, 0);
            b.u(1, 0);
            return b.nal(0x67);
        }

        /** CAVLC, one slice group, all offsets 0. */
        private static byte[] pps() {
            Bits b = new Bits();
            b.ue(0);
            b.ue(0);
            b.u(1, 0);
            b.u(1, 0);
            b.ue(0);
            b.ue(0);
            b.ue(0);
            b.u(1, 0);
            b.u(2, 0);
            b.ue(0);
            b.ue(0);
            b.ue(0);
            b.u(1, 0);
            b.u(1, 0);
            b.u(1, 0);
            return b.nal(0x68);
        }

        /** An IDR I slice covering the picture, every macroblock I_PCM (mb_type 25). */
        private static byte[] idrSlice() {
            Bits b = new Bits();
            b.ue(0);
            b.ue(7);
            b.ue(0);
            b.u(4, 0);
            b.ue(0);
            b.u(1, 0);
            b.u(1, 0);
            b.ue(0);
            int macroblocks = (WIDTH / 16) * (HEIGHT / 16);
            for (int mb = 0; mb < macroblocks; mb++) {
                b.ue(25);
                b.align();
                for (int i = 0; i < 256; i++) {
                    b.u(8, LUMA);
                }
                for (int i = 0; i < 128; i++) {
                    b.u(8, CHROMA);
                }
            }
            return b.nal(0x65);
        }

        private static byte[] matrix() {
            return concat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0),
                    int32(0), int32(0), int32(0x40000000));
        }

        private static byte[] box(String type, byte[]... parts) {
            byte[] body = concat(parts);
            return concat(int32(body.length + 8), ascii(type), body);
        }

        private static byte[] concat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                out.write(part, 0, part.length);
            }
            return out.toByteArray();
        }

        private static byte[] int32(int v) {
            return bytes(v >>> 24, v >>> 16, v >>> 8, v);
        }

        private static byte[] int16(int v) {
            return bytes(v >>> 8, v);
        }

        private static byte[] bytes(int... values) {
            byte[] out = new byte[values.length];
            for (int i = 0; i < values.length; i++) {
                out[i] = (byte) values[i];
            }
            return out;
        }

        private static byte[] ascii(String s) {
            byte[] out = new byte[s.length()];
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) s.charAt(i);
            }
            return out;
        }
    }

    /** An H.264 RBSP bit writer. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >>> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        /** Exp-Golomb code; se(0) is the same bit as ue(0). */
        void ue(int value) {
            int x = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(x);
            u(length - 1, 0);
            u(length, x);
        }

        void align() {
            while (count != 0) {
                u(1, 0);
            }
        }

        /** Adds the RBSP stop bit and returns the NAL unit with emulation prevention bytes. */
        byte[] nal(int header) {
            u(1, 1);
            align();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            nal.write(header);
            int zeros = 0;
            for (byte v : out.toByteArray()) {
                if (zeros == 2 && (v & 0xFF) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(v);
                zeros = v == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }
}
