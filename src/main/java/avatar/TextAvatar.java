/*
 * Draws a filled circle in one colour, with the first character of a text centred in white, into a
 * fresh square bitmap. The Builder collects the values. Unset ints stay 0, so a size of 0 makes
 * Bitmap.createBitmap throw, and a colour of 0 is fully transparent.
 */
package avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

/**
 * A round avatar of one colour showing the first character of a name.
 */
public class TextAvatar {
    private final Context context;
    private final String text;
    private final int size;
    private final int textSize;
    private final int color;

    private TextAvatar(Builder b) {
        context = b.context;
        text = b.text;
        size = b.size;
        textSize = b.textSize;
        color = b.color;
    }

    /**
     * A new bitmap is made on every call, and nothing is cached.
     */
    public BitmapDrawable toDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The radius is half the side, so the circle touches all four edges.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // A null or empty text leaves a bare circle.
        if (text != null && !text.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centres the glyph vertically: ascent is negative, so with ascent -40 and descent 10
            // the baseline is size/2 + 15.
            canvas.drawText(text.substring(0, 1), size / 2f, size / 2f - (fm.ascent + fm.descent) / 2f, paint);
        }
        // The Context's resources give the drawable the screen density.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static class Builder {
        private final Context context;
        private String text;
        private int size;
        private int textSize;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public TextAvatar build() {
            return new TextAvatar(this);
        }
    }
}
