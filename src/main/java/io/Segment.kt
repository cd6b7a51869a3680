package io

/**
 * A piece of a [Buffer]: the bytes of [data] from [pos] to [limit]. A shared segment's array is
 * also used elsewhere and must not be written; the owner may append to it. The segments of a
 * buffer form a ring through [prev] and [next].
 */
class Segment(
  @JvmField val data: ByteArray,
  @JvmField var pos: Int,
  @JvmField var limit: Int,
  @JvmField var shared: Boolean,
  @JvmField var owner: Boolean
) {
  @JvmField var next: Segment? = null
  @JvmField var prev: Segment? = null

  /** Links [segment] into the ring right after this one and returns it. */
  fun push(segment: Segment): Segment {
    segment.prev = this
    segment.next = next
    next!!.prev = segment
    next = segment
    return segment
  }
}
