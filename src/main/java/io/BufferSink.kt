package io

import java.io.IOException
import java.nio.channels.WritableByteChannel

/**
 * Write methods return BufferSink so calls can be chained.
 */
interface BufferSink : Sink, WritableByteChannel {
    
    val buffer: Buffer

    fun buffer(): Buffer
    
    @Throws(IOException::class)
    fun emit(): BufferSink
    
    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferSink
    
    @Throws(IOException::class)
    fun write(byteString: ByteStr): BufferSink
    
    @Throws(IOException::class)
    fun write(source: ByteArray): BufferSink
    
    /** Removes all bytes from `source` and appends them to this sink. Returns the number of bytes read.  */
    @Throws(IOException::class)
    fun writeAll(source: Source): Long
    
    /** Encodes `string` in UTF-8 and writes it to this sink.  */
    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferSink
    
    @Throws(IOException::class)
    fun writeShort(s: Int): BufferSink
    
    @Throws(IOException::class)
    fun writeInt(i: Int): BufferSink
    
    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferSink
    
    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(v: Long): BufferSink
    
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferSink
    
    @Throws(IOException::class)
    override fun flush()
    
    @Throws(IOException::class)
    fun writeByte(b: Int): BufferSink
}
