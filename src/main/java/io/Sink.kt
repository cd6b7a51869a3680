package io

import java.io.IOException

/** Receives bytes. */
interface Sink {
  /** Pushes every buffered byte on to its destination. */
  @Throws(IOException::class)
  fun flush()
}

/** Supplies bytes. */
interface Source

/** The byte strings that [BufferSource.select] chooses among. */
class Options(vararg val byteStrings: ByteStr)
