// Stand-in for the lvrenyang printer SDK's Pos: turns print calls into ESC/POS commands sent over the BTPrinting link.
package com.lvrenyang.io;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class Pos {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    /** Font style bits of POS_S_TextOut. */
    private static final int STYLE_BOLD = 0x08;
    private static final int STYLE_UNDERLINE = 0x80;
    private static final int STYLE_REVERSE = 0x200;

    private BTPrinting mIO;

    public void Set(BTPrinting io) {
        mIO = io;
    }

    public BTPrinting GetIO() {
        return mIO;
    }

    private void send(byte... bytes) {
        if (mIO != null) {
            mIO.Write(bytes, 0, bytes.length);
        }
    }

    public void POS_FeedLine() {
        send((byte) 0x0A);
    }

    /** 0 left, 1 centre, 2 right. */
    public void POS_S_Align(int align) {
        send(ESC, (byte) 'a', (byte) Math.max(0, Math.min(2, align)));
    }

    /**
     * Prints text from dot column orgX (0 keeps the current position), each glyph widthTimes/heightTimes
     * larger (0..7), in font 0 (A) or 1 (B), with the STYLE_ bits, then resets the style.
     */
    public void POS_S_TextOut(String text, int orgX, int widthTimes, int heightTimes, int fontType, int fontStyle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (orgX > 0) {
            out.write(ESC);
            out.write('$');
            out.write(orgX & 0xFF);
            out.write((orgX >> 8) & 0xFF);
        }
        int size = (Math.max(0, Math.min(7, widthTimes)) << 4) | Math.max(0, Math.min(7, heightTimes));
        write(out, GS, '!', size);
        write(out, ESC, 'M', fontType == 1 ? 1 : 0);
        write(out, ESC, 'E', (fontStyle & STYLE_BOLD) != 0 ? 1 : 0);
        write(out, ESC, '-', (fontStyle & STYLE_UNDERLINE) != 0 ? 1 : 0);
        write(out, GS, 'B', (fontStyle & STYLE_REVERSE) != 0 ? 1 : 0);
        byte[] textBytes = encode(text);
        out.write(textBytes, 0, textBytes.length);
        write(out, GS, '!', 0);
        write(out, ESC, 'M', 0);
        write(out, ESC, 'E', 0);
        write(out, ESC, '-', 0);
        write(out, GS, 'B', 0);
        send(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, int a, int b, int c) {
        out.write(a);
        out.write(b);
        out.write(c);
    }

    private static byte[] encode(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    /**
     * Prints a picture scaled to width dots as a raster image: binaryAlgorithm 0 cuts at mid grey,
     * 1 dithers. compressMethod is not used (the raster is sent plain).
     */
    public void POS_PrintPicture(Bitmap bitmap, int width, int binaryAlgorithm, int compressMethod) {
        int w = Math.max(8, (width + 7) / 8 * 8);
        int h = Math.max(1, Math.round((float) bitmap.getHeight() * w / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        float[] grey = new float[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = scaled.getPixel(x, y);
                float alpha = Color.alpha(c) / 255f;
                float lum = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
                grey[y * w + x] = 255 - alpha * (255 - lum);
            }
        }
        int bytesPerRow = w / 8;
        byte[] raster = new byte[bytesPerRow * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float old = grey[y * w + x];
                boolean black = old < 128;
                if (black) {
                    raster[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                if (binaryAlgorithm == 1) {
                    float err = old - (black ? 0 : 255);
                    spread(grey, w, h, x + 1, y, err * 7 / 16);
                    spread(grey, w, h, x - 1, y + 1, err * 3 / 16);
                    spread(grey, w, h, x, y + 1, err * 5 / 16);
                    spread(grey, w, h, x + 1, y + 1, err / 16);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(GS);
        out.write('v');
        out.write('0');
        out.write(0);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(h & 0xFF);
        out.write((h >> 8) & 0xFF);
        out.write(raster, 0, raster.length);
        send(out.toByteArray());
    }

    private static void spread(float[] grey, int w, int h, int x, int y, float err) {
        if (x >= 0 && x < w && y < h) {
            grey[y * w + x] += err;
        }
    }

    /** Beeps count times, each lasting millis printer time units. */
    public void POS_Beep(int count, int millis) {
        send(ESC, (byte) 'B', (byte) count, (byte) millis);
    }

    public void POS_CutPaper() {
        send(GS, (byte) 'V', (byte) 66, (byte) 0);
    }

    /** Pulses cash drawer pin nID (0 or 1) for highLevelTime ms. */
    public void POS_KickDrawer(int nID, int highLevelTime) {
        int t = Math.max(1, Math.min(255, highLevelTime / 2));
        send(ESC, (byte) 'p', (byte) (nID == 1 ? 1 : 0), (byte) t, (byte) t);
    }
}
