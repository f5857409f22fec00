// Part of the stub API server (stubs/server), written for this project: covers and file bodies made in code.
package com.talneto.whitecrow.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Bodies made in code for the stub API server (ApiServer), written for this project: a solid
 * colour PNG cover, and small file bodies by FileType (1 a one-page PDF carrying the file's title,
 * 2 an MP4 header, 3 silent MP3 frames, 4 a short silent WAV).
 */
class Media {

    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * Any fileType other than 1, 2 or 3 gets the WAV body; fileId and bookId only label the PDF
     * and the video note.
     */
    static byte[] bytes(int fileType, int fileId, int bookId, String title) {
        switch (fileType) {
            case 1: return pdf(title, "Book " + bookId + ", file " + fileId);
            case 2: {
                byte[] note = ("stub video " + fileId).getBytes(StandardCharsets.US_ASCII);
                // Only an ftyp box (24 bytes: size, type, major brand, version, two compatible
                // brands) and a free box holding the note; with no moov box, players cannot decode
                // it as video.
                ByteBuffer b = ByteBuffer.allocate(24 + 8 + note.length);
                b.putInt(24).put(ascii("ftyp")).put(ascii("isom")).putInt(0x200).put(ascii("isom")).put(ascii("mp41"));
                b.putInt(8 + note.length).put(ascii("free")).put(note);
                return b.array();
            }
            case 3: {
                // Ten MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono, all-zero side info: silence.
                byte[] mp3 = new byte[10 * 417];
                for (int i = 0; i < mp3.length; i += 417) {
                    mp3[i] = (byte) 0xFF; mp3[i + 1] = (byte) 0xFB; mp3[i + 2] = (byte) 0x90; mp3[i + 3] = (byte) 0xC0;
                }
                return mp3;
            }
            default: {
                // Half a second of 8 kHz, 8-bit mono silence.
                int samples = 4000;
                ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
                b.put(ascii("RIFF")).putInt(36 + samples).put(ascii("WAVE")).put(ascii("fmt ")).putInt(16)
                        .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                        .put(ascii("data")).putInt(samples);
                byte[] silence = new byte[samples];
                Arrays.fill(silence, (byte) 0x80);
                return b.put(silence).array();
            }
        }
    }

    /** A one-page PDF; the title (any script) goes in the document information, the ASCII caption on the page. */
    static byte[] pdf(String title, String caption) {
        StringBuilder hexTitle = new StringBuilder("FEFF");
        for (char c : title.toCharArray()) hexTitle.append(String.format("%04X", (int) c));
        String content = "BT /F1 14 Tf 20 100 Td (" + caption + ") Tj ET";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Title <" + hexTitle + "> >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Offsets count chars, which equal byte offsets only because every object is ASCII;
            // the title stays ASCII through its hex form.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
