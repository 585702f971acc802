/*
 * Passes writes and flushes straight through to one FileOutputStream, and leaves closing that
 * stream to whoever owns it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputStreamWrapper extends OutputStream {
    public final FileOutputStream stream;

    // Closing the wrapper leaves the wrapped stream open.
    @Override
    public final void close() {
    }

    @Override
    public final void flush() throws IOException {
        this.stream.flush();
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        this.stream.write(bArr);
    }

    @Override
    public final void write(int i) throws IOException {
        this.stream.write(i);
    }

    /**
     * Unlike the other overrides, this one declares no IOException. Any Throwable from the stream,
     * checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final void write(byte[] b, int off, int len) {
        try {
            this.stream.write(b, off, len);
        } catch (Throwable th) {
            // sneakyThrow never returns normally; the throw keyword here only satisfies the
            // compiler's flow check.
            throw sneakyThrow(th);
        }
    }

    public FileOutputStreamWrapper(FileOutputStream fileOutputStream) {
        this.stream = fileOutputStream;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
