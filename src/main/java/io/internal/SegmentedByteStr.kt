package io.internal

import io.ByteStr
import io.SegmentedByteStr
import java.security.MessageDigest

/** The digest of these bytes by `algorithm`, fed segment by segment; equals the flat one's. */
internal fun SegmentedByteStr.computeHash(algorithm: String): ByteStr {
  val digest = MessageDigest.getInstance(algorithm)
  var pos = 0
  for (i in segments.indices) {
    val limit = directory[i]
    digest.update(segments[i], directory[segments.size + i], limit - pos)
    pos = limit
  }
  return ByteStr(digest.digest())
}

/** The index of the segment that holds byte `pos`: the first whose end lies past it. */
internal fun SegmentedByteStr.findSegment(pos: Int): Int {
  val i = directory.binarySearch(pos + 1, 0, segments.size)
  return if (i >= 0) i else i.inv()
}
