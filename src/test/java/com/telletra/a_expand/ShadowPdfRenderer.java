// Test-only stand-in for the platform PDF engine (pdfium is native and absent under Robolectric):
// PdfRenderer reads the page count and the page sizes (MediaBox) from the document; a page renders
// as a blank sheet.
package com.telletra.a_expand;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  /**
   * Finds each page dictionary. The lookahead skips "/Pages". The lazy [^>]*? keeps "/MediaBox"
   * inside the same dictionary, before any '>'. The four numbers are captured as x1 y1 x2 y2.
   */
  private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])[^>]*?/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");

  @RealObject private PdfRenderer real;
  /**
   * Holds one {width, height} pair per matched page, in file order. The size of this list is the
   * page count.
   */
  private final List<int[]> sizes = new ArrayList<>();

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
    }
    // ISO-8859-1 maps every byte to exactly one char. This means binary streams decode without
    // errors, and the regex sees the raw bytes.
    String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    if (!text.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
    Matcher m = PAGE.matcher(text);
    while (m.find()) {
      // Width is x2 - x1 and height is y2 - y1, each rounded. For example, [0 0 595.3 841.9] gives
      // a 595 x 842 page.
      sizes.add(new int[] {
          Math.round(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
          Math.round(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))});
    }
  }

  @Implementation
  protected int getPageCount() {
    return sizes.size();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    if (index < 0 || index >= sizes.size()) throw new IllegalArgumentException("Invalid page index");
    // The Page constructor is not public, so it is called by reflection. Robolectric then runs
    // ShadowPage's empty __constructor__.
    PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    ShadowPage shadow = Shadow.extract(page);
    // Hands this page's size to the page's shadow, which getWidth and getHeight read.
    shadow.size = sizes.get(index);
    return page;
  }

  @Implementation
  protected void close() {
  }

  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {
    /**
     * A page built without openPage reports 0 x 0.
     */
    int[] size = {0, 0};

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
    }

    @Implementation
    protected int getWidth() {
      return size[0];
    }

    @Implementation
    protected int getHeight() {
      return size[1];
    }

    /**
     * Draws nothing, so the destination bitmap keeps whatever pixels it already had.
     */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
    }

    @Implementation
    protected void close() {
    }
  }
}
