package io

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * It is also a ReadableByteChannel, so it can be passed where NIO expects a channel.
 */
interface BufferSource : Source, ReadableByteChannel {
    
    val buffer: Buffer

    fun buffer(): Buffer
    
    /**
     * Returns true if there are no more bytes in this source.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun exhausted(): Boolean
    
    /**
     * Returns when the buffer contains at least `byteCount` bytes. Throws an [EOFException] if the source is exhausted before the required bytes can be read.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun require(byteCount: Long)

    /**
     * Boolean form of require: a shortfall shows in the result instead of an EOFException.
     */
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean
    
    @Throws(IOException::class)
    fun select(options: Options): Int
    
    /** Removes all bytes from this and returns them as a byte array.  */
    @Throws(IOException::class)
    fun readByteArray(): ByteArray
    
    /** Removes `byteCount` bytes from this and returns them as a byte array.  */
    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray
    
    /**
     * Removes all bytes from this source and returns them as a new [ByteStr].
     */
    @Throws(IOException::class)
    fun readByteString(): ByteStr
    
    /**
     * Returns a new [ByteStr] containing the next `byteCount` bytes from this source.
     */
    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteStr
    
    /**
     * Removes exactly `sink.length` bytes from this and copies them into `sink`.
     *
     * @throws EOFException if the requested number of bytes cannot be read.
     */
    @Throws(IOException::class)
    fun readFully(sink: ByteArray)
    
    /**
     * Removes exactly `byteCount` bytes from this and appends them to `sink`. Throws an
     * [EOFException] if the requested number of bytes cannot be read.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readFully(sink: Buffer, byteCount: Long)
    
    /**
     * Removes a byte from this source and returns it.
     *
     * @throws EOFException
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readByte(): Byte
    
    /**
     * Removes four bytes from this source and returns the `Int`.
     *
     * @throws EOFException
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readInt(): Int
    
    /**
     * Removes eight bytes from this source and returns the `Long`.
     *
     * @throws EOFException
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readLong(): Long
    
    /**
     * Removes two bytes from this source and returns the `Short`.
     *
     * @throws EOFException
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readShort(): Short
    
    
    /**
     * Reads and discards `byteCount` bytes from this source.
     *
     * @throws EOFException
     * @throws IOException
     */
    @Throws(IOException::class)
    fun skip(byteCount: Long)
    
    /**
     * Returns true if the bytes at `offset` in this source equal `bytes`.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteStr): Boolean
    
    /**
     * Returns an [InputStream] that reads from this source.
     */
    fun inputStream(): InputStream
    
    /**
     * The read-side match for writeDecimalLong on BufferSink.
     */
    @Throws(IOException::class)
    fun readDecimalLong(): Long
    
    /**
     * The read-side match for writeHexadecimalUnsignedLong on BufferSink.
     */
    @Throws(IOException::class)
    fun readHexadecimalUnsignedLong(): Long
    
    fun peek(): BufferSource
    
    @Throws(IOException::class)
    fun readUtf8LineStrict(): String
    
    /** Removes `byteCount` bytes from this, decodes them as UTF-8, and returns the string.  */
    @Throws(IOException::class)
    fun readUtf8(byteCount: Long): String
    
    /**
     * Takes an explicit charset, unlike the readUtf8 methods.
     */
    @Throws(IOException::class)
    fun readString(charset: Charset): String
}
