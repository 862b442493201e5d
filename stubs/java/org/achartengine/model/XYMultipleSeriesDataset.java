// Stand-in for achartengine's XYMultipleSeriesDataset (org.achartengine), written from the app's callers.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The lines of one chart; series i is drawn with renderer i. */
public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries s) {
        series.add(s);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
