package instrument;

import about.BuildInfo;

import bytecode.ClassFileReader;
import bytecode.ClassFileWriter;

import content.HeaderSniffer;
import content.PackCodec;
import content.StreamUtil;

import ids.ClassIds;

import instr.ClassSupport;
import instr.EntryFilter;
import instr.InstrumentingVisitor;
import instr.ProbeStrategies;
import instr.ProbeStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import probes.ProbesAdapter;

import runtime.RuntimeAccess;

/** Performs the actual offline instrumentation. */
public class JacocoInstrumenter {

    /**
     * Passed to ProbeStrategies.create for every class that gets instrumented.
     */
    public final RuntimeAccess config;

    public final EntryFilter filter;

    /**
     * Creates a new instrumenter with the given configuration.
     *
     * @param config instrumentation configuration
     */
    public JacocoInstrumenter(final RuntimeAccess config) {
        this.config = config;
        // Each instrumenter has its own filter, switched by setDebug.
        this.filter = new EntryFilter();
    }

    /**
     * CRC-32 over the whole array. STORED zip entries need this before putNextEntry.
     */
    public static long checksum(final byte[] bytes) {
        final CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    public final void copyStream(final InputStream input, final OutputStream output,
                                 final String source) throws IOException {
        // Copies in 1024-byte chunks until read returns -1. A read of zero writes nothing and the
        // loop continues.
        final byte[] buffer = new byte[1024];
        for (;;) {
            final int read = readChunk(input, buffer, source);
            if (read == -1) {
                break;
            }
            output.write(buffer, 0, read);
        }
    }

    public final int instrumentEntry(final InputStream input, final OutputStream output,
                                     final String source, final String name) throws IOException {
        if (filter.filterEntry(name, input, output)) {
            return 0;
        }
        return instrument(input, output, source + "@" + name);
    }

    /**
     * Creates an instrumented copy of the given class.
     *
     * @param input   class definition to read from
     * @param output  stream to write the instrumented class to
     * @param name    a name used to identify the class input in error messages
     * @throws IOException if the class can't be read/written
     */
    public void writeInstrumented(final InputStream input, final OutputStream output,
                                  final String name) throws IOException {
        // The whole class is instrumented in memory first, so a failure writes nothing to output.
        output.write(instrumentStream(input, name));
    }

    /**
     * Creates an instrumented copy of the given class.
     *
     * @param input   class definition to read from
     * @param name    a name used to identify the class input in error messages
     * @return instrumented class content
     * @throws IOException if the class can't be read/written
     */
    public byte[] instrumentStream(final InputStream input, final String name)
        throws IOException {
        final byte[] buffer;
        try {
            buffer = StreamUtil.readFully(input);
        } catch (final IOException e) {
            throw wrapError(name, e);
        }
        return instrumentBytes(buffer, name);
    }

    public final byte[] instrumentClass(final byte[] buffer) {
        // The id is taken from the unmodified bytes, before any probes are added.
        final long classId = ClassIds.compute(buffer);
        final ClassFileReader reader = ClassSupport.readerFor(buffer);
        // Any request for a common super type fails with IllegalStateException, which
        // instrumentBytes wraps with the class name.
        final ClassFileWriter writer =
            new ClassFileWriter(reader, 0) {
                @Override
                public String commonSuperType(final String type1, final String type2) {
                    throw new IllegalStateException();
                }
            };
        final ProbeStrategy strategy =
            ProbeStrategies.create(classId, reader, config);
        final int version = ClassSupport.majorVersion(reader);
        // Whether frames are needed depends on the class file major version read above.
        reader.accept(new ProbesAdapter(new InstrumentingVisitor(strategy, writer), ClassSupport.needsFrames(version)),
                  8);
        return writer.toBytes();
    }


    /**
     * Creates an instrumented copy of the given class definition.
     *
     * @param buffer  class definition to read from
     * @param name    a name used to identify the class input in error messages
     * @return instrumented class content
     * @throws IOException if the class can't be read/written
     */
    public byte[] instrumentBytes(final byte[] buffer, final String name)
        throws IOException {
        // Only RuntimeExceptions are wrapped. An IOException can't come from instrumentClass.
        try {
            return instrumentClass(buffer);
        } catch (final RuntimeException e) {
            throw wrapError(name, e);
        }
    }

    /**
     * Creates an instrumented copy of the given input stream.
     *
     * Supported types are class definitions, ZIP files, GZIP files and Pack200 files.
     *
     * @param input   stream to read the original contents from
     * @param output  stream to write the result to
     * @param name    a name used to identify the input in error messages
     * @return number of instrumented classes
     * @throws IOException if the input can't be read or the output can't be written
     */
    public int instrument(final InputStream input, final OutputStream output,
                          final String name) throws IOException {
        final HeaderSniffer in;
        try {
            in = new HeaderSniffer(input);
        } catch (final IOException e) {
            throw wrapError(name, e);
        }
        // Dispatches on the header read by HeaderSniffer. Unrecognised content is copied unchanged
        // and counts as zero classes.
        switch (in.getHeader()) {
            case 0xcafebabe: // class file
                writeInstrumented(in.getStream(), output, name);
                return 1;
            case 0xcafed00d: // Pack200 archive
                return instrumentPacked(in.getStream(), output, name);
            case 0x504b0304: // ZIP archive
                return instrumentZip(in.getStream(), output, name);
            case 0x1f8b0000: // GZIP stream
                return instrumentGzip(in.getStream(), output, name);
            default:
                copyStream(in.getStream(), output, name);
                return 0;
        }
    }

    /**
     * Keeps the original exception as the cause, so its stack trace survives the wrapping.
     */
    public final IOException wrapError(final String name, final Exception cause) {
        final String message =
            String.format("Error while instrumenting %s with JaCoCo %s/%s.", name,
                          BuildInfo.VERSION, BuildInfo.BUILD);
        final IOException result = new IOException(message);
        result.initCause(cause);
        return result;
    }

    public final int instrumentGzip(final InputStream input, final OutputStream output,
                                    final String name) throws IOException {
        final GZIPInputStream is;
        try {
            is = new GZIPInputStream(input);
        } catch (final IOException e) {
            throw wrapError(name, e);
        }
        // finish, not close, so the caller's stream stays open for further writes.
        final GZIPOutputStream os = new GZIPOutputStream(output);
        final int count = instrument(is, os, name);
        os.finish();
        return count;
    }

    public final int instrumentPacked(final InputStream input, final OutputStream output,
                                      final String name) throws IOException {
        final InputStream unpacked;
        try {
            unpacked = PackCodec.unpack(input);
        } catch (final IOException e) {
            throw wrapError(name, e);
        }
        // All inner output is buffered because PackCodec.pack takes a byte array.
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final int count = instrument(unpacked, buffer, name);
        PackCodec.pack(buffer.toByteArray(), output);
        return count;
    }

    public final int instrumentZip(final InputStream input, final OutputStream output,
                                   final String name) throws IOException {
        final ZipInputStream zipin = new ZipInputStream(input);
        final ZipOutputStream zipout = new ZipOutputStream(output);
        int count = 0;
        for (;;) {
            final ZipEntry entry = nextZipEntry(zipin, name);
            if (entry == null) {
                break;
            }
            final String entryname = entry.getName();
            // Skipped entries are dropped from the output entirely, not copied.
            if (filter.shouldSkip(entryname)) {
                continue;
            }
            // Only the name and method carry over. Time, comment and extra fields of the source
            // entry are not set.
            final ZipEntry newentry = new ZipEntry(entryname);
            newentry.setMethod(entry.getMethod());
            switch (entry.getMethod()) {
                // ZipOutputStream needs size, compressed size and CRC before a STORED entry
                // starts, so the content is buffered first.
                case ZipEntry.STORED:
                    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    count += instrumentEntry(zipin, buffer, name, entryname);
                    final byte[] newdata = buffer.toByteArray();
                    newentry.setSize(newdata.length);
                    newentry.setCompressedSize(newdata.length);
                    newentry.setCrc(checksum(newdata));
                    zipout.putNextEntry(newentry);
                    zipout.write(newdata);
                    break;
                // For DEFLATED entries ZipOutputStream works out sizes and CRC itself, so the
                // output streams straight through.
                case ZipEntry.DEFLATED:
                    zipout.putNextEntry(newentry);
                    count += instrumentEntry(zipin, zipout, name, entryname);
                    break;
                default:
                    // Any other method aborts with an unwrapped AssertionError.
                    throw new AssertionError(entry.getMethod());
            }
            zipout.closeEntry();
        }
        // finish, not close, leaves the caller's stream open.
        zipout.finish();
        return count;
    }

    public final ZipEntry nextZipEntry(final ZipInputStream input, final String name)
        throws IOException {
        try {
            return input.getNextEntry();
        } catch (final IOException e) {
            // An I/O failure while reading the archive is reported under the outer name.
            throw wrapError(name, e);
        }
    }

    public final int readChunk(final InputStream input, final byte[] buffer, final String name)
        throws IOException {
        try {
            return input.read(buffer);
        } catch (final IOException e) {
            throw wrapError(name, e);
        }
    }

    public void setDebug(boolean debug) {
        // Hands the flag straight to the entry filter.
        filter.setActive(debug);
    }
}
