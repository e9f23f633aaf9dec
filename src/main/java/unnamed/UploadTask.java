package unnamed;

/**
 * Body of the upload thread "DATA_IO_CTRL": runs the uploader's loop.
 */
final class UploadTask implements Runnable {

    final DataUploader owner;

    UploadTask(final DataUploader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.runLoop();
    }
}
