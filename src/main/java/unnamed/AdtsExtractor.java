/*
 * Detects and reads a raw ADTS AAC stream, which may be preceded by ID3 tags. sniff peeks past any
 * ID3 tags and then looks for a run of consecutive ADTS frames within 8192 bytes of the first
 * frame position. init creates the reader's track and ends track setup. read then feeds raw chunks
 * of up to 2048 bytes to AdtsReader, which does the frame parsing. The time passed to seek reaches
 * the reader on the next read, and the output is only ever given an unseekable map.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class AdtsExtractor implements Extractor {
   public final AdtsReader adtsReader;
   public final ParsableByteArray packetBuffer;
   public boolean outputStarted;
   public long timeUs;
   /**
    * Stream offset just past the leading ID3 tags; it stays -1 until the first sniff and is set
    * only once, so later sniffs keep the first value.
    */
   public long firstFramePosition = -1L;
   public final ParsableByteArray id3HeaderBuffer;
   public final ParsableBitArray adtsScratch;
   public ExtractorOutput extractorOutput;
   public boolean formatSent;

   public AdtsExtractor() {
      this.adtsReader = new AdtsReader(null, 0, "audio/mp4a-latm", true);
      this.packetBuffer = new ParsableByteArray(2048);
      this.id3HeaderBuffer = new ParsableByteArray(10);
      byte[] data = this.id3HeaderBuffer.data;
      // adtsScratch reads bits from the same 10-byte array that id3HeaderBuffer peeks into, so
      // sniff must peek the header bytes before reading bits from it.
      this.adtsScratch = new ParsableBitArray(data.length, data);
   }

   @Override
   public final boolean sniff(ExtractorInput input) throws IOException {
      int startPosition = 0;

      while(true) {
         ParsableByteArray header = this.id3HeaderBuffer;
         byte[] data = header.data;
         DefaultExtractorInput peekInput = (DefaultExtractorInput)input;
         peekInput.peekFully(data, 0, 10, false);
         header.setPosition(0);
         // "ID3" tag marker
         if (header.readUnsignedInt24() != 4801587) {
            // Rewinds the peek to the stream start and skips only the tags, because the 10 bytes
            // just peeked may already belong to the first frame.
            peekInput.peekBufferPosition = 0;
            peekInput.advancePeekPosition(startPosition, false);
            if (this.firstFramePosition == -1L) {
               this.firstFramePosition = startPosition;
            }

            int validFrames = 0;
            int totalFrameSize = 0;
            int position = startPosition;

            do {
               peekInput.peekFully(header.data, 0, 2, false);
               header.setPosition(0);
               // ADTS sync word
               if ((header.readUnsignedShort() & 0xfff6) == 65520) {
                  // The frame is counted before its size is added: with four 100-byte frames, the
                  // fourth sync word sees validFrames 4 and totalFrameSize 300, so detection
                  // succeeds.
                  if (++validFrames >= 4 && totalFrameSize > 188) {
                     return true;
                  }

                  peekInput.peekFully(header.data, 0, 4, false);
                  ParsableBitArray scratch = this.adtsScratch;
                  // These 4 bytes follow the 2 sync bytes, so bit 14 of them is bit 30 of the
                  // frame header, where the 13-bit frame length starts.
                  scratch.setPosition(14);
                  int frameSize = scratch.readBits(13);
                  if (frameSize > 6) {
                     // The length covers the whole frame, and 6 bytes are already peeked, so a
                     // 400-byte frame skips 394 more bytes.
                     peekInput.advancePeekPosition(frameSize - 6, false);
                     totalFrameSize += frameSize;
                     continue;
                  }

                  // A length of 6 or less, like a missing sync word, restarts the count one byte
                  // further on from the last restart point.
                  position++;
                  peekInput.peekBufferPosition = 0;
                  peekInput.advancePeekPosition(position, false);
               } else {
                  position++;
                  peekInput.peekBufferPosition = 0;
                  peekInput.advancePeekPosition(position, false);
               }

               validFrames = 0;
               totalFrameSize = 0;
            } while (position - startPosition < 8192);

            return false;
         }

         // Skips the rest of the 10-byte tag header to reach its synchsafe size. The header itself
         // was already peeked, so only tagLength more bytes are skipped.
         header.skipBytes(3);
         int tagLength = header.readSynchSafeInt();
         startPosition += tagLength + 10;
         peekInput.advancePeekPosition(tagLength, false);
      }
   }

   @Override
   public final void init(ExtractorOutput output) {
      this.extractorOutput = output;
      TrackIdSource trackIds = new TrackIdSource(Integer.MIN_VALUE, 0, 1);
      this.adtsReader.createTracks(output, trackIds);
      output.endTracks();
   }

   @Override
   public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
      Objects.requireNonNull(this.extractorOutput);

      ParsableByteArray buffer = this.packetBuffer;
      int bytesRead = input.read(buffer.data, 0, 2048);
      // The unseekable map is sent once, on the first read, even when that read hits end of input.
      if (!this.formatSent) {
         this.extractorOutput.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
         this.formatSent = true;
      }

      if (bytesRead == -1) {
         return -1;
      } else {
         buffer.setPosition(0);
         buffer.setLimit(bytesRead);
         // Hands the start time to the reader once after init, or once after each seek.
         if (!this.outputStarted) {
            AdtsReader reader = this.adtsReader;
            reader.timeUs = this.timeUs;
            this.outputStarted = true;
         }

         this.adtsReader.consume(buffer);
         // 0 asks the caller to keep reading; -1 above signals end of input.
         return 0;
      }
   }

   @Override
   public final void release() {
   }

   /**
    * Clearing outputStarted makes the next read pass this timeUs to the reader.
    */
   @Override
   public final void seek(long position, long timeUs) {
      this.outputStarted = false;
      this.adtsReader.seek();
      this.timeUs = timeUs;
   }
}
