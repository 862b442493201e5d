// Stand-in for achartengine's XYSeriesRenderer (org.achartengine), written from the app's callers.
package org.achartengine.renderer;

/** Renderer of one line of an XY chart. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
}
