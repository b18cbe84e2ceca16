/*
 * Paints a background bitmap and, optionally, a centred text label. All three constructors run
 * initPaints, so the paints are set however the view is created. setLabel and hideLabel invalidate
 * immediately. setBmp only stores the bitmap and needs a following redraw. onDraw paints the
 * bitmap first so the label sits on top of it.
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

import apps.playlists.folder.musicplayer.activities.HomeActivity;

public class VisualizerLabelView extends View {

    /**
     * Drawn at its own pixel size from the left edge; a null bitmap is simply skipped.
     */
    public Bitmap background;
    public Paint barPaint = new Paint();
    public Paint textPaint = new Paint();

    /**
     * Starts hidden with no text; only setLabel turns it on.
     */
    boolean showLabel = false;
    String label;

    public VisualizerLabelView(Context context) {
        super(context);
        initPaints();
    }

    public VisualizerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VisualizerLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        barPaint.setStrokeWidth(1);
        barPaint.setAntiAlias(true);
        barPaint.setColor(Color.rgb(0, 128, 255));
        barPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        textPaint.setColor(Color.WHITE);
        // Centre alignment makes the x passed to drawText the middle of the text, so half the
        // width centres it horizontally.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // HomeActivity.density is read once, at construction. Later changes don't resize the text.
        textPaint.setTextSize((40 * HomeActivity.density));
    }

    /**
     * showLabel alone decides whether the label shows. The text is stored either way.
     */
    public void setLabel(String label, boolean showLabel) {
        this.showLabel = showLabel;
        this.label = label;
        invalidate();
    }


    /**
     * Exists so a caller can repaint after setBmp, which does not invalidate by itself.
     */
    public void redraw() {
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The base View draws first, and the bitmap and label are painted over it.
        super.onDraw(canvas);

        if (background != null) {
            // Shifted up by a thirteenth of the height in integer maths: 1300 px gives 100 px.
            canvas.drawBitmap(background, 0, canvas.getHeight() / 13 * -1, null);
        }

        if (showLabel) {
            // Baseline at 16/17 of the height: 1700 px gives 1600.
            canvas.drawText(label, canvas.getWidth() / 2, canvas.getHeight() * 16 / 17, textPaint);
        }
    }


    /**
     * Does not invalidate. Call redraw() to show the new bitmap.
     */
    public void setBmp(Bitmap bmp) {
        this.background = bmp;
    }

    public void hideLabel() {
        // Only the flag changes; the stored text stays, so a later setLabel call replaces it.
        showLabel = false;
        invalidate();
    }
}
