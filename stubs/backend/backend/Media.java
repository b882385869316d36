// Stand-in for the app's backend: GET-served files - captcha and placeholder PNG images, the policy
// and banner pages, handout files, the update APK, live/replay media placeholders and uploaded objects.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {
    /** 5x7 glyphs of the captcha alphabet: the character, then 7 rows as 2 hex digits each. */
    private static final String[] FONT = {
            "A0E11111F111111", "B1E11111E11111E", "C0E11101010110E", "D1E11111111111E", "E1F10101E10101F", "F1F10101E101010", "G0E11101711110F", "H1111111F111111",
            "J0702020202120C", "K11121418141211", "M111B1515111111", "N11111915131111", "P1E11111E101010", "Q0E11111115120D", "R1E11111E141211", "S0F10100E01011E",
            "T1F040404040404", "U1111111111110E", "V11111111110A04", "W1111111515150A", "X11110A040A1111", "Y11110A04040404", "Z1F01020408101F", "20E11010204081F",
            "31F02040201110E", "402060A121F0202", "51F101E0101110E", "60608101E11110E", "71F010204080808", "80E11110E11110E", "90E11110F01020C"};

    private Media() {
    }

    static Object serve(BackendServer s, BackendServer.Req r) throws IOException {
        Store db = s.db;
        String p = r.path;
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) return notFound();
        byte[] obj = db.objects.get(p);
        if (obj == null)
            for (Map.Entry<String, byte[]> e : db.objects.entrySet()) if (e.getKey().endsWith("/" + p)) obj = e.getValue();
        if (obj != null) return new BackendServer.Raw(200, p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") ? "image/jpeg"
                : "application/octet-stream", obj);
        if (p.startsWith("image-verifycode/") && p.endsWith(".png")) {
            String answer = db.captchas.get(p.substring(17, p.length() - 4));
            return answer == null ? notFound() : new BackendServer.Raw(200, "image/png", captcha(answer));
        }
        if (p.startsWith("img/") && p.endsWith(".png")) return new BackendServer.Raw(200, "image/png", placeholder(p));
        if (p.startsWith("views/")) {
            Object html = db.pages.get(p.substring(6));
            return html == null ? notFound()
                    : new BackendServer.Raw(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("files/") && p.length() > 6)
            return p.endsWith(".pdf") ? new BackendServer.Raw(200, "application/pdf", pdf(p.substring(6)))
                    : new BackendServer.Raw(200, "application/zip", zip(p.substring(6) + ".txt", "handout " + p));
        if (p.equals("download/app-release.apk"))
            return new BackendServer.Raw(200, "application/vnd.android.package-archive",
                    zip("assets/version.txt", "version " + db.version.get("versionNum")));
        if (p.startsWith("live/") && p.endsWith(".m3u8"))
            return new BackendServer.Raw(200, "application/vnd.apple.mpegurl",
                    ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + r.base + "video/" + p.substring(5, p.length() - 5)
                            + "_live.mp4\n").getBytes(StandardCharsets.UTF_8));
        if (p.startsWith("live/") || p.startsWith("video/"))
            return new BackendServer.Raw(200, p.endsWith(".flv") ? "video/x-flv" : "video/mp4",
                    ("stand-in media " + p).getBytes(StandardCharsets.UTF_8));
        if (p.isEmpty())
            return new BackendServer.Raw(200, "text/plain;charset=utf-8", "backend stand-in\n".getBytes(StandardCharsets.UTF_8));
        return notFound();
    }

    private static BackendServer.Raw notFound() {
        return new BackendServer.Raw(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    /** A solid image whose colour follows the name, so different pictures look different. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        return png(img);
    }

    /** The captcha text drawn with the built-in 5x7 glyphs (no system fonts needed), with noise dots. */
    static byte[] captcha(String text) throws IOException {
        int scale = 4, w = 16 + text.length() * 6 * scale, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random rnd = new Random(text.hashCode());
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xF2F2F2);
        for (int i = 0; i < text.length(); i++) {
            String g = null;
            for (String f : FONT) if (f.charAt(0) == text.charAt(i)) g = f;
            if (g == null) continue;
            int ox = 8 + i * 6 * scale, oy = 8 + rnd.nextInt(4), color = 0x202060 + rnd.nextInt(0x60) * 0x10000;
            for (int row = 0; row < 7; row++) {
                int bits = Integer.parseInt(g.substring(1 + row * 2, 3 + row * 2), 16);
                for (int col = 0; col < 5; col++)
                    if ((bits & (0x10 >> col)) != 0)
                        for (int dy = 0; dy < scale; dy++) for (int dx = 0; dx < scale; dx++)
                            img.setRGB(ox + col * scale + dx, oy + row * scale + dy, color);
            }
        }
        for (int k = 0; k < w * h / 25; k++) img.setRGB(rnd.nextInt(w), rnd.nextInt(h), 0x808080 + rnd.nextInt(0x7f));
        return png(img);
    }

    private static byte[] zip(String entry, String text) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ZipOutputStream z = new ZipOutputStream(o);
        z.putNextEntry(new ZipEntry(entry));
        z.write(text.getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
        z.close();
        return o.toByteArray();
    }

    /** A one-page PDF with a correct cross-reference table. */
    private static byte[] pdf(String title) {
        String[] objs = {
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 120]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            null,
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        String stream = "BT /F1 14 Tf 20 60 Td (" + title.replaceAll("[^A-Za-z0-9._ -]", "_") + ") Tj ET";
        objs[3] = "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream";
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
