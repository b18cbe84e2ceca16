/*
 * A View whose drawing setup lives in static fields shared by every instance. Each constructor
 * resets the same two static Paint objects. onDraw only records the canvas size into canvasWidth
 * and canvasHeight. updateData ignores its bytes and calls invalidate(), which leads to the next
 * onDraw.
 */
package apps.ee.folder.musicplayer.visualizers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {


    public static Bitmap buffer;

    public static Bitmap.Config bitmapConfig;

    public static Paint primaryPaint = new Paint();
    public static Paint secondaryPaint = new Paint();

    public static float canvasWidth;

    public static float canvasHeight;

    public static float marginX;


    public static float marginY;

    public static float gapX;

    public static float gapY;

    public static float scaleFactor;

    public static float offsetX;

    public static float offsetY;

    public static float maxHeight;

    public static float minHeight;

    public static float smoothing;

    public static int bandCount;

    public static int sampleCount;

    /**
     * Natural logarithm of 64, about 4.159.
     */
    public static double logBase = Math.log(64);
    public static double twoPi = 2.0 * Math.PI;
    public static double halfValue = 0.5;
    /**
     * Equals exactly one third, because 4 is the cube root of 64.
     */
    public static double logRatio = Math.log(4.0) / logBase;

    public VisualizerView(Context context) {
        super(context);
        initPaints();
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }


    /**
     * invalidate() must be called on the UI thread; it schedules onDraw rather than drawing at
     * once.
     */
    public void updateData(byte[] data) {
        invalidate();
    }

    private void initPaints() {
        primaryPaint.setStrokeWidth(1);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(Color.rgb(0, 128, 255));
        // SRC_OVER blends new pixels over existing ones by alpha, the same blending a Paint uses
        // when no xfermode is set.
        primaryPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        secondaryPaint.setStrokeWidth(1);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(Color.rgb(255, 128, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Written on every draw into static fields, so all instances see the size of the most
        // recently drawn canvas.
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
    }
}
