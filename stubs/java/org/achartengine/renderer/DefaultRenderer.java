// Stand-in for achartengine's DefaultRenderer (org.achartengine), written from the app's callers.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/** Chart title and the per-series renderers. */
public class DefaultRenderer {
    private String chartTitle = "";
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }
}
