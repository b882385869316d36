// Stand-in for the app's backend: an OSS-compatible object upload endpoint (path-style /bucket/key)
// answering the multipart-upload calls of the OSS Android SDK (initiate, upload part, complete,
// abort) and plain PutObject, with ETag and x-oss-hash-crc64ecma headers; objects stay in memory.
package backend;

import static backend.Store.m;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
final class Oss {
    private static final long[] TABLE = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            TABLE[n] = c;
        }
    }

    private Oss() {
    }

    /** CRC-64/ECMA-182 (reflected, as OSS reports it). */
    static long crc64(byte[] b) {
        long c = ~0L;
        for (byte x : b) c = TABLE[(int) ((c ^ x) & 0xff)] ^ (c >>> 8);
        return ~c;
    }

    static boolean isOss(BackendServer.Req r) {
        return "PUT".equals(r.method) || "DELETE".equals(r.method)
                || ("POST".equals(r.method) && (r.p.containsKey("uploads") || r.p.containsKey("uploadId")));
    }

    static Object handle(BackendServer s, BackendServer.Req r) throws Exception {
        Store db = s.db;
        int slash = r.path.indexOf('/');
        // Any bucket name is accepted and used implicitly, unlike OSS, which answers NoSuchBucket
        // for a bucket that does not exist.
        if (slash <= 0 || slash == r.path.length() - 1) return error(400, "InvalidObjectName", "path must be /bucket/key");
        String bucket = r.path.substring(0, slash), key = r.path.substring(slash + 1), uploadId = r.p("uploadId");
        if ("POST".equals(r.method) && r.p.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            db.uploads.put(id, m("bucket", bucket, "key", key, "parts", new TreeMap<Integer, byte[]>()));
            return xml(200, "<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        Map<String, Object> up = uploadId.isEmpty() ? null : db.uploads.get(uploadId);
        if (!uploadId.isEmpty() && (up == null || !bucket.equals(up.get("bucket")) || !key.equals(up.get("key"))))
            return error(404, "NoSuchUpload", "The specified upload does not exist.");
        if ("PUT".equals(r.method)) {
            if (up != null) {
                long n = Store.parseLong(r.p("partNumber"));
                // Parts of any size are stored, while OSS rejects a completion with EntityTooSmall
                // when a part other than the last is under 100 KB.
                if (n < 1 || n > 10000) return error(400, "InvalidArgument", "bad partNumber");
                ((Map<Integer, byte[]>) up.get("parts")).put((int) n, r.body);
            } else {
                db.objects.put(bucket + "/" + key, r.body);
            }
            return stored(200, "", r.body);
        }
        if ("DELETE".equals(r.method)) {
            if (up != null) db.uploads.remove(uploadId);
            else db.objects.remove(bucket + "/" + key);
            return stored(204, null, null);
        }
        // POST ?uploadId: CompleteMultipartUpload with the listed parts in order.
        Map<Integer, byte[]> parts = (Map<Integer, byte[]>) up.get("parts");
        Matcher mt = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>\\s*<ETag>\\s*\"?([^<\"]*)\"?\\s*</ETag>")
                .matcher(new String(r.body, StandardCharsets.UTF_8));
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        int count = 0;
        // Parts are joined in the order the request lists them, without the ascending-part-number
        // check that OSS applies on completion.
        while (mt.find()) {
            byte[] part = parts.get(Integer.parseInt(mt.group(1)));
            if (part == null || !md5(part).equalsIgnoreCase(mt.group(2)))
                return error(400, "InvalidPart", "One or more of the specified parts could not be found.");
            all.write(part);
            count++;
        }
        if (count == 0) return error(400, "MalformedXML", "no parts listed");
        byte[] obj = all.toByteArray();
        db.objects.put(bucket + "/" + key, obj);
        db.uploads.remove(uploadId);
        String etag = md5(obj).toUpperCase() + "-" + count;
        BackendServer.Raw raw = stored(200, "<CompleteMultipartUploadResult><Location>" + esc(r.base + bucket + "/" + key)
                + "</Location><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><ETag>\"" + etag
                + "\"</ETag></CompleteMultipartUploadResult>", obj);
        return raw.header("ETag", "\"" + etag + "\"");
    }

    /** An answer for stored bytes: ETag, CRC64 and request id headers, optional XML body. */
    private static BackendServer.Raw stored(int code, String xmlBody, byte[] data) throws Exception {
        BackendServer.Raw raw = xmlBody == null || xmlBody.isEmpty()
                ? new BackendServer.Raw(code, "application/xml", new byte[0]) : xml(code, xmlBody);
        raw.header("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        if (data != null) {
            raw.header("ETag", "\"" + md5(data).toUpperCase() + "\"");
            raw.header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
        }
        return raw;
    }

    private static BackendServer.Raw xml(int code, String body) {
        BackendServer.Raw raw = new BackendServer.Raw(code, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
        return raw.header("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
    }

    private static BackendServer.Raw error(int code, String ossCode, String msg) {
        return xml(code, "<Error><Code>" + ossCode + "</Code><Message>" + esc(msg) + "</Message><RequestId>"
                + UUID.randomUUID().toString().replace("-", "") + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
