/*
 * Paints a repeating two-color checkerboard over the whole canvas. The constructor draws a single
 * tile of two by two cells into a bitmap and sets it as a repeating shader on paint. draw then
 * only has to fill the canvas with that paint, and alpha and color filter changes are applied to
 * the same paint.
 */
package ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CheckerboardDrawable extends Drawable {
    /**
     * Changing cellSize or the colors after construction has no effect, because the tile is built
     * into the shader once in the constructor.
     */
    public Paint paint;

    public int cellSize;

    public int lightColor;

    public int darkColor;

    public final void draw(final Canvas canvas) {
        canvas.drawPaint(this.paint);
    }

    public final void setAlpha(final int alpha) {
        this.paint.setAlpha(alpha);
    }

    public final void setColorFilter(final ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public final int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public CheckerboardDrawable() {
        super();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cellSize = 25;
        this.lightColor = Color.WHITE;
        this.darkColor = -3421237;
        // With cellSize 25 the tile is 50 by 50 pixels, with light cells at (0,0) and (25,25) and
        // dark cells at (0,25) and (25,0).
        final Bitmap bitmap = Bitmap.createBitmap(2 * cellSize, 2 * cellSize, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Rect rect = new Rect(0, 0, cellSize, cellSize);
        final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setColor(this.lightColor);
        rect.offset(0, 0);
        canvas.drawRect(rect, cellPaint);
        rect.offset(cellSize, cellSize);
        canvas.drawRect(rect, cellPaint);
        cellPaint.setColor(this.darkColor);
        rect.offset(-cellSize, 0);
        canvas.drawRect(rect, cellPaint);
        rect.offset(cellSize, -cellSize);
        canvas.drawRect(rect, cellPaint);
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }
}
