// Stand-in for achartengine's XYMultipleSeriesRenderer (org.achartengine), written from the app's callers.
package org.achartengine.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Adds text labels shown under the X axis at given x values. */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private final Map<Double, String> xTextLabels = new LinkedHashMap<>();

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }
}
