package unnamed;

/**
 * Hook run by {@link FileDialog} after each directory listing; the only strategy sorts the
 * listing by name, directories first.
 */
public enum DirectoryListener {
    name;

    /** Sorts the listed files in place with {@link FileNameComparator}. */
    public void onDirectoryChanged(final TypedArrayList files) {
        FileDialog.sortFiles(files);
    }
}
