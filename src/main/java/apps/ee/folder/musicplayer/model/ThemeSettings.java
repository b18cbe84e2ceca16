/*
 * Theme preferences: an accent color, an enabled flag, dark mode and an alpha value. The two
 * static colors are shared by all instances and change whenever any instance calls setColor.
 */
package apps.ee.folder.musicplayer.model;

import android.graphics.Color;

public class ThemeSettings
{

    /**
     * Stays 0 until some instance calls setColor.
     */
    public static int selectedColor;
    /**
     * Starts as the same default color string as an instance's color field, so readers see a
     * sensible value before setColor runs.
     */
    public static int activeColor = Color.parseColor("#9370db");
    private int color;
    private boolean enabled;
    private boolean darkMode;
    private float alpha;

    public ThemeSettings()
    {
        color = Color.parseColor("#9370db");
        enabled = true;
        darkMode = false;
        // Alpha defaults to 0.4 and is not range-checked by setAlpha.
        alpha = 0.4F;
    }

    /**
     * Updates the instance color and both statics together, so the most recent setColor from any
     * instance wins globally.
     */
    public void setColor(int color)
    {
        this.color = color;
        selectedColor = color;
        activeColor = color;
    }

    public int getColor()
    {
        return color;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isDarkMode()
    {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode)
    {
        this.darkMode = darkMode;
    }

    public float getAlpha()
    {
        return alpha;
    }

    public void setAlpha(float alpha)
    {
        this.alpha = alpha;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

}
