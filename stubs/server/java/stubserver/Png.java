/*
 * Tiny PNG writer for the stub server's pictures (image codes): digits drawn as blocks.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Draws each digit of the text as a 3 by 5 block pattern from FONT, scaled to 4 pixels a cell with
 * a blank border cell, and leaves any other character as white space. The picture is written as an
 * 8-bit RGB PNG: every row starts with filter byte 0, and chunk frames the IHDR, the single
 * deflated IDAT and the IEND with their lengths and CRCs.
 */
final class Png {

    private static final String[] FONT = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private Png() {
    }

    /** Digits as a black-on-white picture, 4 px a font cell. */
    static byte[] digits(String text) {
        int scale = 4;
        int width = (text.length() * 4 + 1) * scale;
        int height = 7 * scale;
        byte[] pixels = new byte[height * (width * 3 + 1)];
        for (int y = 0; y < height; y++) {
            int row = y * (width * 3 + 1);
            for (int x = 0; x < width; x++) {
                boolean ink = false;
                int cx = x / scale - 1;
                int cy = y / scale - 1;
                if (cx >= 0 && cy >= 0 && cy < 5 && cx % 4 < 3) {
                    int digit = cx / 4;
                    if (digit < text.length() && Character.isDigit(text.charAt(digit))) {
                        ink = FONT[text.charAt(digit) - '0'].charAt(cy * 3 + cx % 4) == '1';
                    }
                }
                byte v = (byte) (ink ? 0 : 255);
                pixels[row + 1 + x * 3] = v;
                pixels[row + 2 + x * 3] = v;
                pixels[row + 3 + x * 3] = v;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        Deflater deflater = new Deflater();
        deflater.setInput(pixels);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
