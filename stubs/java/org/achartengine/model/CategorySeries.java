// Stand-in for achartengine's CategorySeries (org.achartengine), written from the app's callers.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Named values, one pie slice each; slice i is drawn with renderer i. */
public class CategorySeries {
    private final List<String> categories = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();

    public void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }

    public int getItemCount() {
        return values.size();
    }

    public String getCategory(int index) {
        return categories.get(index);
    }

    public double getValue(int index) {
        return values.get(index);
    }
}
