package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/** Service which creates measurement records, stores them as files
 *  and uploads them to the server. */
public final class DataUploader implements AppService {
    /**
     * Sent files go to bak in debug mode, and sim holds records saved while the settings flag is
     * set. loadPending lists only the top level of the cache dir, so files in either folder are
     * never queued again.
     */
    private static final File bakDir = new File(BaseApplication.getAppDir(), "bak").getAbsoluteFile();
    private static final File simDir = new File(BaseApplication.getAppDir(), "sim").getAbsoluteFile();
    
    /**
     * Creating the instance runs loadPending, which starts the upload thread, so loading this
     * class starts uploading.
     */
    private static final DataUploader instance = new DataUploader();
    
    private final TypedArrayList pendingFiles = TypedArrayList.create(File.class);
    /**
     * This thread object is also the lock and wait monitor that guards pendingFiles.
     */
    private final Thread uploadThread = new Thread(new UploadTask(this), "DATA_IO_CTRL");
    
    private DataUploader() {
        loadPending();
    }
    
    public static DataUploader getInstance() {
        return instance;
    }
    
    /**
     * Returns false at the first failed file and leaves the rest for a later round. Returns true
     * when every file went through or nothing could be sent.
     */
    private boolean uploadPending(boolean showError) throws InterruptedException, MalformedURLException {
        if (!canUpload()) {
            return true;
        }
        
        final URL serverUrl = new URL(TestController.getDataStore().getUploadUrl());
        
        final TypedArrayList files;
        synchronized(uploadThread) {
            // Works on a copy so saveRecord can queue files while uploads run.
            files = pendingFiles.copy();
        }
        
        for(int i = 0; i < files.length(); i++) {
            File file = (File)files.get(i);
            final String fileName = file.getName();
            
            try {
                Logger2.info("DATA_IO_CTRL", "%s: Upload file to %s...", fileName, serverUrl);
                
                final MultipartUploader writer = new MultipartUploader(
                        TlsContextFactory.createSslContext(), serverUrl);
                writer.setMethod("POST");
                
                byte[] content = IoUtils.readFileBytes(file);
                // The server name gets the session UUID as a prefix, e.g. <uuid>_123456789.json.
                writer.setFile(new File(AppSession.getUuid() + "_" + fileName), content);
                
                int status = writer.upload();
                synchronized(uploadThread) {
                    // The file leaves the queue as soon as the server answers, even with an error
                    // status. It then stays in the cache dir and loadPending picks it up on the
                    // next start.
                    pendingFiles.remove(file);
                }
                
                Logger2.info("DATA_IO_CTRL", "%s: Upload finished! %d", fileName, status);
                ResponseStatus recv = ResponseStatus.fromCode(status);
                if (!recv.isSuccess()) {
                    throw UploadError.UPLOAD.createException(recv);
                }
                
                // Keep sent files as backup in debug mode, delete them otherwise.
                if (AppSession.isDebug()) {
                    file.renameTo(new File(bakDir, file.getName()));
                } else {
                    file.delete();
                }
                
            } catch(InterruptedException ex) {
                // Rethrown so runLoop can end the thread.
                throw ex;
            } catch(Throwable ex) {
                Logger2.critical("DATA_IO_CTRL", ex);
                if (showError) {
                    DialogUtil.showError(ex.getMessage());
                }
                return false;
            }
        }
        
        return true;
    }
    
    
    private void loadPending() {
            // In debug mode the backup dir must exist; if it cannot be made, the upload thread is
            // never started.
            if (AppSession.isDebug() && !bakDir.exists() && !bakDir.mkdirs()) {
                DialogUtil.showError(
                        UploadError.INIT_BAK.createException(bakDir).getText());
            } else {
                //Recover pending files.
                File[] files = BaseApplication.getAppDir().listFiles();
                if(files != null) {
                    for(File f : files) {
                        if (f.getName().endsWith(".json")) {
                            pendingFiles.add(f);
                        }
                    }
                }
                
                // Start thread.
                uploadThread.start();
            }
    }
    
    /**
     * showError carries over between rounds: after a failure, later errors stay silent until a
     * round succeeds. The wait is 2 s while more can be sent and 60 s otherwise; saveRecord's
     * notifyAll ends it early.
     */
    final void runLoop() {
        boolean showError = true;
        
        for(;;) {
            try {
                showError = uploadPending(showError);
                
                synchronized(uploadThread) {
                    uploadThread.wait(
                            (showError && canUpload()) ? 2000 : 60000);
                }
            } catch(InterruptedException ex) {
                // Restores the interrupt flag and stops the thread.
                Thread.currentThread().interrupt();
                break;
            } catch(Throwable ex) {
                // Other errors, such as a malformed upload URL, are logged and the loop continues
                // after the long wait.
                Logger2.critical("DATA_IO_CTRL", ex);
                try {
                    synchronized(uploadThread) {
                        uploadThread.wait(60000);
                    }
                } catch(InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        
    }
    
    /** Must be called once to initialize class. */
    public static void init() {
    }
    
    /** Create an empty record stamped with the current time.
     *  It is NOT added to upload queue. */
    public DataRecord createRecord() {
        return createRecord(null, null, System.currentTimeMillis());
    }
    /** Create an empty record.
     *  It is NOT added to upload queue. */
    public DataRecord createRecord(PlaceType place, Boolean active) {
        return createRecord(place, active, System.currentTimeMillis());
    }
    
    /** Create an empty new record with given timestamp.
     *  It is NOT added to upload queue. */
    public DataRecord createRecord(PlaceType place, Boolean active, long timestamp) {
        return createRecord(new HeaderSection(place, active, timestamp));
    }
    
    /** Create a record with head section.
     *  It is NOT added to upload queue. */
    public DataRecord createRecord(HeaderSection head) {
        // The file name comes from the header time, and the header is written before device info.
        final JsonRecord working = new JsonRecord(head.getTime());
        
        final DeviceInfoSection deviceInfo = new DeviceInfoSection();
        head.writeTo(working);
        deviceInfo.writeTo(working);
        
        return working;
    }
    
    /** Save data record to pending queue. */
    public boolean saveRecord(DataRecord working) {
        assert working != null;
        try {
            final File target = working.save();
            
            // With the settings flag set, the record is moved to sim and never queued.
            if (AppSession.isSettingsFlagSet()) {
                simDir.mkdirs();
                target.renameTo(
                        new File(simDir, target.getName()));
            } else {
                synchronized(uploadThread) {
                    pendingFiles.add(target);
                    // Wakes runLoop so the new file does not wait out the timer.
                    uploadThread.notifyAll();
                }
            }
            return true;
        } catch(Throwable ex) {
            if(BaseApplication.isDebugLogEnabled()) {
                DialogUtil.showError(ex);
            }
            Logger2.warn("DATA_IO_CTRL", ex);
            return false;
        }
    }
    
    /** Check if any data is pending upload and a connection is available. */
    public boolean canUpload() {
        // Also false while offline, which makes runLoop use the long wait.
        return !pendingFiles.isEmpty() && CellUtils.isConnected();
    }
}
