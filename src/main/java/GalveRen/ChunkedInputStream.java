/*
 * Decodes a chunked byte stream one byte at a time. read() alternates between state 0, which
 * parses a size line ending in CR LF, and state 1, which hands out that many data bytes and then
 * skips the two bytes after them. After each size line, up to 8192 bytes of the chunk are read
 * ahead into chunk, and readByte serves from that buffer until it runs out, then reads the source
 * directly. A size of zero, or the source ending during a size line or inside a chunk, sets eof so
 * every later read returns -1.
 */
package GalveRen;

import java.io.IOException;
import java.io.InputStream;

/**
 * ChunkedInputStream wraps unchunking logic around a raw input stream.
 * This is used to unchunk chunked data stream.
 */

class ChunkedInputStream extends InputStream {

    /**
     * 0 means the next bytes form a size line and 1 means data of the current chunk is being
     * returned; any other value makes read return -1.
     */
    private int state = 0;
    private InputStream source = null;
    /**
     * chunkPos counts bytes returned from the current chunk and is also the index into chunk,
     * because the buffer always starts at the chunk's first byte.
     */
    private long chunkLength = 0L;
    private long chunkPos = 0L;
    private boolean eof = false;
    private byte[] chunk = null;
    private static final int MAX_BUFFERED_CHUNK = 8192;

    public ChunkedInputStream(InputStream source) {
        this.source = source;
    }

    private int readByte() throws IOException {
        int b;
        
        // Bytes past the buffered prefix come straight from source; for a 10000-byte chunk,
        // positions 0 to 8191 are served from chunk and 8192 to 9999 from source.
        if (chunk != null && chunkPos < chunk.length) {
            b = chunk[(int)chunkPos] & 0xff; // read from chunk
        } else {
            chunk = null;
            b = source.read();
        }
        return b;
    }
    
    @Override
    public int read() throws IOException {
        if (eof) { // EOF
            return -1;
        }

        while (true) {
            switch (this.state) {
                case 0: // begin
                    // read chunk length
                    int b;
                    String line = "";
                    while (true) {
                        b = readByte();
                        if (b == -1) { // EOF
                            eof = true;
                            return -1;
                        } else if (b == 13) { // 0x0D
                            b = readByte();
                            if (b != 10) { // 0x0A
                                // Invalid chunk
                            }
                            break; // chunk size is ready to parse
                        } else if (b == 10) { // 0x0A
                            // Invalid chunked (should be have an 0x0D before 0x0A)
                            continue;
                        } else {
                            line += (char)b;
                        }
                    }
                    // line is the length of the following chunk
                    chunkLength = IoUtil.toLong(line);
                    if (chunkLength < 0) {
                        throw new IOException("Invalid chunk size: " + line);
                    }
                    if (chunkLength == 0) {
                        // reached the end
                        eof = true;
                        chunk = null;
                        return -1;
                    }
                    // read the chunk
                    chunkPos = 0L;
                    // The read-ahead is capped at MAX_BUFFERED_CHUNK, so a large declared size
                    // never allocates a buffer of that size.
                    chunk = new byte[(int)Math.min(chunkLength, MAX_BUFFERED_CHUNK)];
                    int readCount = source.read(chunk);
                    if (readCount <= 0) {
                        chunk = null;
                    } else if (readCount != chunk.length) {
                        // A short read trims the buffer so readByte switches to source exactly
                        // where the buffered bytes end; a read of nothing leaves chunk null and
                        // every byte comes from source.
                        chunk = IoUtil.subArray(chunk, 0, readCount);
                    }
                    this.state = 1;
                    break;
                case 1: // reading
                    // Once all chunkLength bytes are out, the two bytes after the data are
                    // discarded and parsing returns to a size line.
                    if (chunkPos >= chunkLength) {
                        chunk = null;
                        readByte();
                        readByte();
                        this.state = 0;
                    } else {
                        // assert: the chunk would never contain -1
                        int ch = readByte();
                        // A source that ends inside a chunk marks the stream finished and passes
                        // the -1 through.
                        if (ch < 0) { // Invalid chunked
                            eof = true;
                            return ch;
                        }
                        chunkPos++;
                        return ch;
                    }
                    break;
                default:
                    return -1;
            }
        }
    }

    @Override
    public void close() throws IOException {
        chunk = null;
        source.close();
    }

    @Override
    public int available() throws IOException {
        // Once eof is set nothing more is reported; otherwise the count comes from source alone.
        if (eof) {
            return 0;
        } else {
            return source.available();
        }
    }

}
