/*
 * Checks that a SegmentedByteStr, with its bytes split over several arrays, acts like a ByteStr
 * over one array: equality both ways, hashes, index reads, encodings, comparisons across segment
 * edges, and writes linked into a Buffer as shared segments.
 */
package io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStrTest {
    private static final byte[] BYTES = "Hello, World! ABC xyz".getBytes(StandardCharsets.US_ASCII);
    private final ByteStr flat = new ByteStr(BYTES);

    /** BYTES in three segments, each inside a larger array: "Hello", ", World! A", "BC xyz". */
    private final SegmentedByteStr segmented = new SegmentedByteStr(
            new byte[][] {
                    "..Hello".getBytes(StandardCharsets.US_ASCII),
                    ", World! A..".getBytes(StandardCharsets.US_ASCII),
                    "...BC xyz".getBytes(StandardCharsets.US_ASCII)},
            new int[] {5, 15, 21, 2, 0, 3});

    /**
     * The int array gives each segment's end in the whole string, 5, 15, 21, then its start in its
     * own array, 2, 0, 3; so byte 7 falls in segment 1 at index 0 + (7 - 5) = 2, the W of ",
     * World! A".
     */
    @Test
    public void readsAndEncodesLikeTheFlatOne() {
        assertEquals(flat, segmented);
        assertEquals(segmented, flat);
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertArrayEquals(BYTES, segmented.toByteArray());
        for (int i = 0; i < BYTES.length; i++) {
            assertEquals(BYTES[i], segmented.getByte(i));
        }
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> segmented.getByte(BYTES.length));
        assertEquals(flat.base64(), segmented.base64());
        assertEquals(flat.hex(), segmented.hex());
        assertEquals(flat.hash("SHA-256"), segmented.hash("SHA-256"));
        assertEquals(new ByteStr("hello, world! abc xyz".getBytes(StandardCharsets.US_ASCII)), segmented.toAsciiLowercase());
        assertEquals(flat.toString(), segmented.toString());
        assertFalse(segmented.equals(new ByteStr("Hello, World! ABC xyZ".getBytes(StandardCharsets.US_ASCII))));
    }

    @Test
    public void rangeEqualsAcrossSegments() {
        byte[] world = "xWorld! AB".getBytes(StandardCharsets.US_ASCII);
        // Bytes 7 to 15 span segments 1 and 2, since the B at 15 begins segment 2.
        assertTrue(segmented.rangeEquals(7, world, 1, 9));
        assertTrue(segmented.rangeEquals(7, new ByteStr(world), 1, 9));
        assertFalse(segmented.rangeEquals(7, world, 0, 9));
        // Only 6 bytes remain from offset 15, so asking for 10 gives false rather than an
        // exception.
        assertFalse(segmented.rangeEquals(15, world, 0, 10));
        assertTrue(flat.rangeEquals(0, segmented, 0, BYTES.length));
    }

    @Test
    public void writeLinksTheBytesIntoTheBuffer() {
        Buffer buffer = new Buffer();
        flat.write(buffer, 0, 2);
        segmented.write(buffer, 3, 16);
        // 2 bytes, "He", plus 16 bytes, "lo, World! ABC x" from offsets 3 to 18, join as "Helo,
        // World! ABC x".
        assertEquals(18, buffer.size);
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        Segment s = buffer.head;
        // The buffer's segments form a ring, so the do-while visits head first and stops on coming
        // back to it.
        do {
            assertTrue(s.shared);
            assertSame(s, s.next.prev);
            read.write(s.data, s.pos, s.limit - s.pos);
            s = s.next;
        } while (s != buffer.head);
        assertEquals("Helo, World! ABC x", read.toString());
    }
}
