/*
 * Loads a typeface from the app's assets and applies it when the view is inflated from XML. Only
 * the constructors that receive attributes set the font; the code-only constructor passes null and
 * keeps the default typeface. The styled attributes are obtained and recycled, but no value is
 * read from them.
 */
package apps.ee.folder.musicplayer.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import apps.ee.folder.musicplayer.R;

public class AdsTextFont extends AppCompatTextView{

    public AdsTextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public AdsTextFont(Context context) {
        super(context);
        applyFont(null);
    }

    private void applyFont(AttributeSet attrs){
        if (attrs != null){
            TypedArray arr =  getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            String fontName="Typo Quik Bold_Demo.otf";

            Typeface myTypeface=Typeface.createFromAsset(getContext().getAssets(),fontName);

            setTypeface(myTypeface);
            arr.recycle();
        }
    }
}
