package io

import java.security.MessageDigest
import java.util.Base64

/**
 * An immutable sequence of bytes held in one array. [SegmentedByteStr] holds its bytes in several
 * arrays instead and overrides every member that reads them.
 */
open class ByteStr(internal val data: ByteArray) {
  /** 0 until [hashCode] has computed it. */
  @Transient internal var cachedHashCode: Int = 0

  val size: Int
    get() = internalLength

  internal open val internalLength: Int
    get() = data.size

  open fun base64(): String = Base64.getEncoder().encodeToString(internalArray())

  /** Lowercase hexadecimal, two digits a byte. */
  open fun hex(): String {
    val result = StringBuilder(data.size * 2)
    for (b in data) {
      result.append(HEX_DIGITS[(b.toInt() shr 4) and 0xf]).append(HEX_DIGITS[b.toInt() and 0xf])
    }
    return result.toString()
  }

  /** The digest of these bytes by [algorithm], such as "SHA-256". */
  open fun hash(algorithm: String): ByteStr = ByteStr(MessageDigest.getInstance(algorithm).digest(data))

  /** These bytes with A to Z made lowercase; this same object when there is none. */
  open fun toAsciiLowercase(): ByteStr {
    if (data.none { it in 'A'.code..'Z'.code }) return this
    return ByteStr(ByteArray(data.size) { i ->
      val b = data[i]
      if (b in 'A'.code..'Z'.code) (b + ('a' - 'A')).toByte() else b
    })
  }

  internal open fun internalArray(): ByteArray = data

  open fun getByte(pos: Int): Byte = data[pos]

  open fun rangeEquals(offset: Int, other: ByteStr, otherOffset: Int, byteCount: Int): Boolean =
    other.rangeEquals(otherOffset, data, offset, byteCount)

  open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
    offset >= 0 && offset <= data.size - byteCount &&
      otherOffset >= 0 && otherOffset <= other.size - byteCount &&
      arrayRangeEquals(data, offset, other, otherOffset, byteCount)

  /** Links `byteCount` bytes from `offset` into [buffer] as a shared segment; copies none. */
  open fun write(buffer: Buffer, offset: Int, byteCount: Int) {
    val s = Segment(data, offset, offset + byteCount, true, false)
    val head = buffer.head
    if (head == null) {
      s.prev = s
      s.next = s
      buffer.head = s
    } else {
      head.prev!!.push(s)
    }
    buffer.size += byteCount
  }

  override fun equals(other: Any?): Boolean = other === this ||
    other is ByteStr && other.size == data.size && other.rangeEquals(0, data, 0, data.size)

  override fun hashCode(): Int {
    if (cachedHashCode == 0) cachedHashCode = data.contentHashCode()
    return cachedHashCode
  }

  override fun toString(): String = "[size=$size hex=${hex()}]"

  companion object {
    private const val HEX_DIGITS = "0123456789abcdef"

    @JvmField
    val EMPTY: ByteStr = ByteStr(ByteArray(0))
  }
}
