// Stand-in for the Aspose Cells library (not served): a small replacement over Apache POI with only the members this project calls.
package com.aspose.cells;

/** Cell fill patterns. */
public final class BackgroundType {

    public static final int SOLID = 1;

    private BackgroundType() {
    }
}
