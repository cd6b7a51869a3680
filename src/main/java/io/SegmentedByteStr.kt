package io

import io.internal.computeHash
import io.internal.findSegment

/**
 * An array of bytes with a slower [equals], [hashCode], and [toString]. The bytes are held in
 * several segments instead of one array.
 */
internal class SegmentedByteStr(
  // These arrays are always paired and ordered in the data array so that for index `0 <= i <
  // segments.length` the following is true:
  //
  //   * `segments[i]` is the i-th segment.
  //   * `directory[i]` is the index in data just past the last byte of segments[i]. `directory[i]`
  //     is both an exclusive end index for segments[i] and an inclusive start index for
  //     segments[i+1]
  //   * `directory[segments.length + i]` is the index of the first byte of segments[i] in
  //     segments[i]
  //
  val segments: Array<ByteArray>, val directory: IntArray
) : ByteStr(ByteStr.EMPTY.data) {
  /**
   * Each access copies all segments into one new array, so every method that delegates here pays a
   * full copy.
   */
  private val byteStr: ByteStr
    get() = ByteStr(toByteArray())

  override fun base64(): String {
    return byteStr.base64()
  }

  override fun hash(algorithm: String): ByteStr {
    return computeHash(algorithm)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    // Sizes must match first; rangeEquals then compares segment by segment without joining them.
    return if (other is ByteStr) {
      other.size == size && rangeEquals(0, other, 0, size)
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    // The cached value 0 means not yet computed, so contents whose hash is 0 are rehashed on every
    // call.
    var result = cachedHashCode
    if (result != 0) {
      return result
    }
    result = 1
    var pos = 0
    var i = 0
    val segmentCount = segments.size
    while (i < segmentCount) {
      // directory holds end positions first, then start offsets. For example, [3, 7, 2, 0] maps
      // data 0..2 to segments[0][2..4] and data 3..6 to segments[1][0..3].
      val offset = directory[i + segmentCount]
      val limit = directory[i]
      val segment = segments[i]

      var j = offset
      // limit - pos is this segment's length, so bytes are hashed in data order.
      val segmentLimit = offset + (limit - pos)
      while (j < segmentLimit) {
        result = 31 * result + segment[j]  // Equivalent to `byteArray.contentHashCode()`.
        j++
      }
      pos = limit
      i++
    }
    cachedHashCode = result
    return result
  }

  /**
   * The last end position equals the total byte count.
   */
  override val internalLength: Int
    get() = directory[segments.size - 1]

  override fun hex(): String {
    return byteStr.hex()
  }

  fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    var resultPos = 0
    var segmentStart = 0
    var i = 0
    val segmentCount = segments.size
    while (i < segmentCount) {
      val segmentOffset = directory[segmentCount + i]
      val nextSegmentOffset = directory[i]
      val segment = segments[i]
      val segmentSize = nextSegmentOffset - segmentStart
      segment.copyInto(result, destinationOffset = resultPos, startIndex = segmentOffset, endIndex = segmentOffset + segmentSize)
      resultPos += segmentSize
      segmentStart = nextSegmentOffset

      i++
    }
    return result
  }

  override fun internalArray(): ByteArray {
    return toByteArray()
  }

  override fun getByte(pos: Int): Byte {
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val segment = findSegment(pos)
    // segmentOffset is the segment's first data position; segmentPos is where that segment begins
    // inside its own array.
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(offset: Int, other: ByteStr, otherOffset: Int, byteCount: Int): Boolean {
    // Only this side's range is checked here; a range past the end gives false, not an exception.
    if (offset < 0 || offset > size - byteCount) {
      return false
    }
    val limit = offset + byteCount
    // Go segment-by-segment through both arrays.
    var pos = offset // Current position in this array.
    var otherPos = otherOffset // Current position in `other`.

    var segment = findSegment(offset)
    while (pos < limit) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentPos = directory[segments.size + segment]
      val segmentLimit = directory[segment]
      // Clipped so that a single comparison never crosses a segment end.
      val count = minOf(limit, segmentLimit) - pos

      if (!other.rangeEquals(
          otherPos, segments[segment],
          segmentPos + (pos - segmentOffset), count
        )
      ) {
        return false
      }

      otherPos += count
      pos += count
      segment++
    }
    return true
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    // Both ranges are checked; out of range gives false rather than throwing.
    if (offset < 0 || offset > size - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount
    ) {
      return false
    }
    val limit = offset + byteCount
    // Go segment-by-segment through both arrays.
    var pos = offset // Current position in this array.
    var otherPos = otherOffset // Current position in `other`.

    var segment = findSegment(offset)
    while (pos < limit) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentPos = directory[segments.size + segment]
      val segmentLimit = directory[segment]
      val count = minOf(limit, segmentLimit) - pos

      if (!arrayRangeEquals(
          segments[segment], segmentPos + (pos - segmentOffset),
          other, otherPos, count
        )
      ) {
        return false
      }

      otherPos += count
      pos += count
      segment++
    }
    return true
  }

  override fun toAsciiLowercase(): ByteStr {
    return byteStr.toAsciiLowercase()
  }

  override fun toString(): String {
    return byteStr.toString()
  }

  override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
    // There is no bounds check here; the range must lie within size.
    val limit = offset + byteCount
    var segment = findSegment(offset)
    var pos = offset
    while (pos < limit) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentPos = directory[segments.size + segment]
      val segmentLimit = directory[segment]
      val count = minOf(limit, segmentLimit) - pos

      val bufferSegmentPos = segmentPos + (pos - segmentOffset)
      val segmentData = segments[segment]
      // Wraps the existing array slice; this method copies no bytes.
      val s = Segment(segmentData, bufferSegmentPos, bufferSegmentPos + count, true, false)
      val head = buffer.head
      // For an empty buffer, the first segment links to itself as a one-element ring.
      if (head == null) {
        s.prev = s
        s.next = s
        buffer.head = s
      } else {
        head.prev!!.push(s)
      }

      pos += count
      segment++
    }
    // Size is raised once, by the full count, after all pieces are linked.
    buffer.size += byteCount
  }
}
