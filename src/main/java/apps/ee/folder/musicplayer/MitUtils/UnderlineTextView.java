/*
 * When inflated from XML, applies an asset typeface and then underlines the whole current text.
 * The underline is a span over the text present at construction, so text set later through setText
 * is not underlined. The code-only constructor skips both steps.
 */
package apps.ee.folder.musicplayer.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;

public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public UnderlineTextView(Context context) {
        super(context);
        applyFont(null);
    }

    private void applyFont(AttributeSet attrs){
        if (attrs != null){
            TypedArray arr =  getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            String fontName="Typo Quik Bold_Demo.otf";

            Typeface myTypeface=Typeface.createFromAsset(getContext().getAssets(),fontName);

            setTypeface(myTypeface);
            // Runs after super has applied the XML text, so the span covers that text; empty text
            // gives a zero-length span.
            underline();
            arr.recycle();
        }
    }

    private void underline(){
        SpannableString content = new SpannableString(this.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        this.setText(content);
    }
}
