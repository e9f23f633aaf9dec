/*
 * Orders files with directories first, then by name ignoring case: directory "b" comes before file
 * "A.txt", and file "a.txt" comes before "B.txt".
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    public int compareFiles(final File lhs, final File rhs) {
        final boolean dirLhs = lhs.isDirectory();
        final boolean dirRhs = rhs.isDirectory();
        return (dirLhs == dirRhs) ? lhs.getName().compareToIgnoreCase(rhs.getName()) : (dirLhs ? -1 : 1);
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        return compareFiles((File) lhs, (File) rhs);
    }
}
