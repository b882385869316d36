// Stand-in for the app's backend: GET-served files - captcha PNG images, the policy and banner pages,
// stored objects (the seed's handouts and pictures, uploads), the update APK, live/replay media placeholders.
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
        if (p.startsWith("views/")) {
            Object html = db.pages.get(p.substring(6));
            return html == null ? notFound()
                    : new BackendServer.Raw(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The body is a zip holding only one text entry, with no manifest, code or signature, so
        // Android's package installer would not accept it as an APK.
        if (p.equals("download/app-release.apk"))
            return new BackendServer.Raw(200, "application/vnd.android.package-archive",
                    zip("assets/version.txt", "version " + db.version.get("versionNum")));
        if (p.startsWith("live/") && p.endsWith(".m3u8"))
            return new BackendServer.Raw(200, "application/vnd.apple.mpegurl",
                    ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + r.base + "video/" + p.substring(5, p.length() - 5)
                            + "_live.mp4\n").getBytes(StandardCharsets.UTF_8));
        // These bodies are plain text under a video/mp4 or video/x-flv type, so no player can
        // decode them as media.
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
}
