package io

/**
 * Bytes held in a ring of [Segment]s starting at [head]; [size] counts them.
 */
class Buffer {
  @JvmField var head: Segment? = null
  @JvmField var size: Long = 0L
}
