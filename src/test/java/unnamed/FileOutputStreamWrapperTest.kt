/*
 * Checks that FileOutputStreamWrapper passes single bytes, whole arrays and array ranges to the
 * wrapped stream, and that closing the wrapper leaves that stream open. A range write on a closed
 * stream surfaces the stream's IOException.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class FileOutputStreamWrapperTest {
    @Test
    fun writesReachTheFileAndCloseLeavesItOpen() {
        val file = File.createTempFile("wrapper", ".bin").apply { deleteOnExit() }
        val stream = FileOutputStream(file)
        // The range write with offset 1 and length 2 over 4, 5, 6 writes 5 and 6.
        FileOutputStreamWrapper(stream).use { it.write(1); it.write(byteArrayOf(2, 3)); it.write(byteArrayOf(4, 5, 6), 1, 2) }
        stream.write(7)
        stream.close()
        assertEquals(listOf<Byte>(1, 2, 3, 5, 6, 7), file.readBytes().toList())
    }

    @Test(expected = IOException::class)
    fun aFailedRangeWriteThrowsTheStreamsIOException() {
        val stream = FileOutputStream(File.createTempFile("wrapper", ".bin").apply { deleteOnExit() })
        stream.close()
        FileOutputStreamWrapper(stream).write(byteArrayOf(1), 0, 1)
    }
}
