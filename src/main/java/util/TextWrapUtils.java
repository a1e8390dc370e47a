/*
 * Greedy line breaking for canvas text. wrapText asks TextPaint.breakText how many characters from
 * the current position fit the width, takes them as one line, and repeats until the text or the
 * line budget runs out; the budget comes from the box height and lineHeight. joinLines then joins
 * the lines with newlines.
 */
package util;

import android.text.TextPaint;

import java.util.Vector;

/**
 * Breaks a text into lines that fit a box, for text drawn on a canvas.
 */
public final class TextWrapUtils {

    private TextWrapUtils() {
    }

    /**
     * Lines of at most maxWidth, as many as fit in maxHeight (at least one).
     */
    public static Vector<String> wrapText(TextPaint paint, String text, float maxHeight, float maxWidth) {
        Vector<String> lines = new Vector<>();
        // Example: a box 50 high with a font spacing of 20 gives 2.5, truncated to 2 lines; any
        // text left after the last allowed line is dropped.
        int maxLines = Math.max(1, (int) (maxHeight / lineHeight(paint)));
        int start = 0;
        while (start < text.length() && lines.size() < maxLines) {
            // A glyph wider than maxWidth makes breakText return 0; taking at least one character
            // keeps start moving, so the loop ends. Empty text gives an empty vector.
            int count = Math.max(1, paint.breakText(text, start, text.length(), true, maxWidth, null));
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }

    public static String joinLines(Vector<String> lines) {
        return String.join("\n", lines);
    }

    public static float lineHeight(TextPaint paint) {
        return paint.getFontSpacing();
    }
}
