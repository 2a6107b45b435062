/*
 * Comparator over raw Objects that must be File instances; it returns only -1, 0 or 1.
 */
package com.zenvafen.background.bgeraser.activities;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by last modification time
public final class FileDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        // Second minus first: a first file at 100 and a second at 200 give 100, so 1 puts the
        // newer second file ahead.
        long lastModified = ((File) obj2).lastModified() - file.lastModified();
        if (lastModified > 0) {
            return 1;
        }
        return lastModified == 0 ? 0 : -1;
    }
}
