/*
 * Holds the adaptive probability tables and the four-entry distance history that an LZMA-style
 * coder subclass reads and updates, plus nested table groups for literals and lengths. The
 * constructor fixes the position mask. reset() must then run before any coding, since it returns
 * every table to its starting probabilities through Probabilities.init and zeroes reps.
 */
package compression.lzma;

import rangecoder.Probabilities;

abstract class LzmaCoderBase {

    final short[][] isMatch = new short[12][16];    // [state][pos]
    final short[] isRep = new short[12];
    final short[] isRepG0 = new short[12];
    final short[] isRepG1 = new short[12];
    final short[] isRepG2 = new short[12];
    final short[][] isRep0Long = new short[12][16];  // [state][pos]

    final short[][] posSlot = new short[4][64];
    final short[][] posDecoders =
            new short[][] { new short[2], new short[2], new short[4], new short[4],
                    new short[8], new short[8], new short[16], new short[16],
                    new short[32], new short[32] };
    final short[] alignDecoder = new short[16];

    final int posMask;
    final SQLiteMigration state = new SQLiteMigration();
    final int[] reps = new int[4];

    LzmaCoderBase(int posStateBits) {
        // For example, posStateBits 2 gives mask 3, so only the two low bits of a position select
        // a column.
        posMask = (1 << posStateBits) - 1;
    }

    /**
     * Maps a match length to a posSlot row: lengths 2 to 5 give rows 0 to 3, and any longer length
     * also gives row 3, which keeps the index inside the four rows.
     */
    static final int getLenToPosState(int len) {
        return len < 4 + 2 ? len - 2 : 3;
    }

    abstract class BitTreeCoder {

        private final int numBits;
        private final int mask;

        BitTreeCoder(int numBits, int posStateBits) {
            this.numBits = numBits;
            mask = (1 << posStateBits) - 1;
        }

        /**
         * Takes the top numBits bits of the byte and places the masked position bits above them;
         * with numBits 3 and mask 0, byte 0xE5 gives slot 7.
         */
        final int getSlot(int symbol, int pos) {
            return (symbol >> 8 - numBits) + ((pos & mask) << numBits);
        }

        abstract class LiteralCoder {
            final short[] probs = new short[3 * 0x100];

            void reset() {
                Probabilities.init(probs);
            }
        }
    }

    void reset() {
        reps[0] = 0;
        reps[1] = 0;
        reps[2] = 0;
        reps[3] = 0;
        state.reset();
        for (int i = 0; i < isMatch.length; ++i)
            Probabilities.init(isMatch[i]);
        Probabilities.init(isRep);
        Probabilities.init(isRepG0);
        Probabilities.init(isRepG1);
        Probabilities.init(isRepG2);
        for (int i = 0; i < isRep0Long.length; ++i)
            Probabilities.init(isRep0Long[i]);
        for (int i = 0; i < posSlot.length; ++i)
            Probabilities.init(posSlot[i]);
        for (int i = 0; i < posDecoders.length; ++i)
            Probabilities.init(posDecoders[i]);
        Probabilities.init(alignDecoder);
    }

    abstract class LenCoder {
        final short[] choice = new short[2];
        final short[][] lowCoder = new short[16][8];
        final short[][] midCoder = new short[16][8];
        final short[] highCoder = new short[256];

        void reset() {
            Probabilities.init(choice);
            for (int i = 0; i < lowCoder.length; ++i)
                Probabilities.init(lowCoder[i]);
            for (int i = 0; i < lowCoder.length; ++i)
                Probabilities.init(midCoder[i]);
            Probabilities.init(highCoder);
        }
    }
}
