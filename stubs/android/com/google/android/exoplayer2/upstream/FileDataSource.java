// Stand-in for ExoPlayer 2.8's FileDataSource, written for this project (ExoPlayer is not served by
// any registry here): reads a local file (a file: Uri); opening again closes the previous file.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource implements DataSource {

    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    private RandomAccessFile file;

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        close();
        try {
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            // Returns the whole file's length; ExoPlayer's version returns the bytes left after
            // the DataSpec's position, or its length when set.
            return file.length();
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        try {
            return readLength == 0 ? 0 : file.read(buffer, offset, readLength);
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public void close() throws FileDataSourceException {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            file = null;
        }
    }
}
