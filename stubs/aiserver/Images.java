// Stand-in for the app's AI servers (not part of the app): the picture work behind AiStubServer's
// endpoints. Started together with the server: AiStubServer.start(port) or `java aiserver.AiStubServer [port]`.
package aiserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/** Image operations on ARGB pictures; bad input raises IllegalArgumentException. */
final class Images {
    static final int MAX_PIXELS = 4096 * 4096;

    /**
     * One found object: label, bounding box, pixel count and outline (a closed polygon of [x, y]
     * points: down the left edges of its rows, then up the right edges).
     */
    record Box(int x, int y, int width, int height) {}
    record Segment(String label, Box box, int area, List<int[]> outline) {}

    private Images() {}

    static BufferedImage read(byte[] bytes) {
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            src = null;
        }
        if (src == null) throw new IllegalArgumentException("image could not be decoded");
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage img = blank(w, h);
        img.setRGB(0, 0, w, h, src.getRGB(0, 0, w, h, null, 0, w), 0, w);
        return img;
    }

    static BufferedImage blank(int w, int h) {
        if (w <= 0 || h <= 0 || (long) w * h > MAX_PIXELS) throw new IllegalArgumentException("bad picture size " + w + "x" + h);
        return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A 64-bit hash of a text (first 8 bytes of its SHA-256). */
    static long hash(String text) {
        try {
            return ByteBuffer.wrap(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))).getLong();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static BufferedImage solid(int w, int h, int rgb) {
        BufferedImage img = blank(w, h);
        int[] px = new int[w * h];
        Arrays.fill(px, 0xff000000 | rgb);
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    /** Grows the canvas by the given pixel margins; new pixels copy the nearest edge pixel. */
    static BufferedImage outpaint(BufferedImage src, int left, int right, int up, int down) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = blank(w + left + right, h + up + down);
        for (int y = 0; y < out.getHeight(); y++) {
            int sy = Math.min(Math.max(y - up, 0), h - 1);
            for (int x = 0; x < out.getWidth(); x++) {
                out.setRGB(x, y, src.getRGB(Math.min(Math.max(x - left, 0), w - 1), sy));
            }
        }
        return out;
    }

    /** Photo-to-art: one of six colour transforms, chosen (with its tint) from a hash of the style id. */
    static BufferedImage stylize(BufferedImage src, String styleId) {
        long h = hash(styleId == null ? "" : styleId);
        int kind = (int) Math.floorMod(h, 6L);
        int tint = (int) (h >>> 16) & 0xffffff;
        BufferedImage out = blank(src.getWidth(), src.getHeight());
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int p = src.getRGB(x, y), a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                int gray = (r * 299 + g * 587 + b * 114) / 1000;
                int[] c = switch (kind) {
                    case 0 -> new int[]{gray, gray, gray};
                    case 1 -> new int[]{(r * 393 + g * 769 + b * 189) / 1000, (r * 349 + g * 686 + b * 168) / 1000,
                            (r * 272 + g * 534 + b * 131) / 1000};
                    case 2 -> new int[]{255 - r, 255 - g, 255 - b};
                    case 3 -> new int[]{r / 64 * 85, g / 64 * 85, b / 64 * 85};
                    case 4 -> new int[]{g, b, r};
                    default -> new int[]{(gray + ((tint >> 16) & 0xff)) / 2, (gray + ((tint >> 8) & 0xff)) / 2,
                            (gray + (tint & 0xff)) / 2};
                };
                out.setRGB(x, y, a << 24 | clamp(c[0]) << 16 | clamp(c[1]) << 8 | clamp(c[2]));
            }
        }
        return out;
    }

    /**
     * Text-to-image: a gradient with soft discs, all drawn from a seeded generator whose seed is the
     * hash of the key (prompt, seed, style, family), so equal keys give equal pictures.
     */
    static BufferedImage generate(int w, int h, String key) {
        Random rnd = new Random(hash(key));
        BufferedImage out = blank(w, h);
        int c1 = rnd.nextInt(0x1000000), c2 = rnd.nextInt(0x1000000);
        double angle = rnd.nextDouble() * Math.PI * 2, dx = Math.cos(angle), dy = Math.sin(angle);
        int discs = 3 + rnd.nextInt(5);
        double[][] disc = new double[discs][];
        for (int i = 0; i < discs; i++) {
            disc[i] = new double[]{rnd.nextDouble() * w, rnd.nextDouble() * h,
                    (0.08 + rnd.nextDouble() * 0.3) * Math.min(w, h) + 1, rnd.nextInt(0x1000000)};
        }
        double span = Math.abs(dx) * w + Math.abs(dy) * h;
        double offset = Math.min(0, dx * w) + Math.min(0, dy * h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = mix(c1, c2, (x * dx + y * dy - offset) / span);
                for (double[] d : disc) {
                    double dist = Math.hypot(x - d[0], y - d[1]) / d[2];
                    if (dist < 1) c = mix(c, (int) d[3], (1 - dist) * 0.85);
                }
                out.setRGB(x, y, 0xff000000 | c);
            }
        }
        return out;
    }

    /** Doubles width and height with bilinear sampling (edges clamped). */
    static BufferedImage upscale2x(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = blank(w * 2, h * 2);
        for (int y = 0; y < h * 2; y++) {
            double sy = Math.max(0, (y + 0.5) / 2 - 0.5);
            int y0 = Math.min((int) sy, h - 1), y1 = Math.min(y0 + 1, h - 1);
            double fy = sy - y0;
            for (int x = 0; x < w * 2; x++) {
                double sx = Math.max(0, (x + 0.5) / 2 - 0.5);
                int x0 = Math.min((int) sx, w - 1), x1 = Math.min(x0 + 1, w - 1);
                double fx = sx - x0;
                int p = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    double top = ch(src.getRGB(x0, y0), shift) * (1 - fx) + ch(src.getRGB(x1, y0), shift) * fx;
                    double bottom = ch(src.getRGB(x0, y1), shift) * (1 - fx) + ch(src.getRGB(x1, y1), shift) * fx;
                    p |= clamp((int) Math.round(top * (1 - fy) + bottom * fy)) << shift;
                }
                out.setRGB(x, y, p);
            }
        }
        return out;
    }

    /**
     * Replaces the pixels under the mask (bright mask pixels; the mask is resampled to the photo's
     * size if needed) by the mean colour of the unmasked pixels that touch the mask.
     */
    static BufferedImage removeObject(BufferedImage src, BufferedImage mask) {
        int w = src.getWidth(), h = src.getHeight();
        boolean[] masked = new boolean[w * h];
        int maskedCount = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                int lum = (((m >> 16) & 0xff) * 299 + ((m >> 8) & 0xff) * 587 + (m & 0xff) * 114) / 1000;
                masked[y * w + x] = (m >>> 24) >= 128 && lum >= 128;
                if (masked[y * w + x]) maskedCount++;
            }
        }
        long[] sum = new long[4];
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (masked[y * w + x]) continue;
                boolean border = (x > 0 && masked[y * w + x - 1]) || (x < w - 1 && masked[y * w + x + 1])
                        || (y > 0 && masked[(y - 1) * w + x]) || (y < h - 1 && masked[(y + 1) * w + x]);
                if (!border) continue;
                int p = src.getRGB(x, y);
                for (int i = 0; i < 4; i++) sum[i] += ch(p, i * 8);
                count++;
            }
        }
        if (maskedCount == w * h) throw new IllegalArgumentException("mask covers the whole image");
        int fill = 0;
        for (int i = 0; i < 4 && count > 0; i++) fill |= (int) (sum[i] / count) << (i * 8);
        BufferedImage out = blank(w, h);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) out.setRGB(x, y, masked[y * w + x] ? fill : src.getRGB(x, y));
        return out;
    }

    /**
     * Objects = 4-connected groups of pixels whose colour differs (by more than the tolerance on some
     * channel) from the most common colour; groups under 0.1% of the picture are dropped. Largest first.
     */
    static List<Segment> segment(BufferedImage img, int tolerance) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int p : px) counts.merge(p & 0xffffff, 1, Integer::sum);
        int bg = counts.entrySet().stream().max(Map.Entry.comparingByValue()).orElseThrow().getKey();
        boolean[] fg = new boolean[w * h], seen = new boolean[w * h];
        for (int i = 0; i < px.length; i++) {
            fg[i] = Math.abs(ch(px[i], 16) - ch(bg, 16)) > tolerance || Math.abs(ch(px[i], 8) - ch(bg, 8)) > tolerance
                    || Math.abs(ch(px[i], 0) - ch(bg, 0)) > tolerance;
        }
        int minArea = Math.max(1, (int) Math.ceil(w * (long) h * 0.001));
        List<Segment> found = new ArrayList<>();
        int[] stack = new int[w * h], members = new int[w * h];
        for (int start = 0; start < px.length; start++) {
            if (!fg[start] || seen[start]) continue;
            int top = 0, area = 0, minX = w, minY = h, maxX = -1, maxY = -1;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int i = stack[--top], x = i % w, y = i / w;
                members[area++] = i;
                minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int n : next) {
                    if (n >= 0 && fg[n] && !seen[n]) { seen[n] = true; stack[top++] = n; }
                }
            }
            if (area >= minArea) {
                found.add(new Segment("", new Box(minX, minY, maxX - minX + 1, maxY - minY + 1), area,
                        outline(members, area, w, minY, maxY)));
            }
        }
        found.sort(Comparator.comparingInt(Segment::area).reversed());
        List<Segment> labelled = new ArrayList<>();
        for (Segment s : found) labelled.add(new Segment("object_" + (labelled.size() + 1), s.box(), s.area(), s.outline()));
        return labelled;
    }

    /** The outline of one group from its rows' leftmost and rightmost pixels, sampled at about 64 rows. */
    private static List<int[]> outline(int[] members, int count, int w, int minY, int maxY) {
        int rows = maxY - minY + 1;
        int[] left = new int[rows], right = new int[rows];
        Arrays.fill(left, Integer.MAX_VALUE);
        Arrays.fill(right, -1);
        for (int k = 0; k < count; k++) {
            int x = members[k] % w, r = members[k] / w - minY;
            left[r] = Math.min(left[r], x);
            right[r] = Math.max(right[r], x);
        }
        int step = Math.max(1, rows / 64);
        List<Integer> picked = new ArrayList<>();
        for (int r = 0; r < rows; r += step) picked.add(r);
        if (picked.get(picked.size() - 1) != rows - 1) picked.add(rows - 1);
        List<int[]> points = new ArrayList<>();
        for (int r : picked) points.add(new int[]{left[r], minY + r});
        int last = picked.get(picked.size() - 1);
        points.add(new int[]{left[last], minY + last + 1});
        points.add(new int[]{right[last] + 1, minY + last + 1});
        for (int k = picked.size() - 1; k >= 0; k--) points.add(new int[]{right[picked.get(k)] + 1, minY + picked.get(k)});
        return points;
    }

    private static int ch(int argb, int shift) {
        return (argb >>> shift) & 0xff;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    private static int mix(int a, int b, double t) {
        t = Math.max(0, Math.min(1, t));
        int c = 0;
        for (int shift = 0; shift < 24; shift += 8) c |= clamp((int) Math.round(ch(a, shift) * (1 - t) + ch(b, shift) * t)) << shift;
        return c;
    }
}
