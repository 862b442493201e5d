// Stand-in for achartengine's SimpleSeriesRenderer (org.achartengine), written from the app's callers.
package org.achartengine.renderer;

/** Colour of one series or pie slice. */
public class SimpleSeriesRenderer {
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
