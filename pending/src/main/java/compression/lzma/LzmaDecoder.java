/*
 * Decodes an LZMA-style stream into an OutWindow, drawing every bit from a RangeDecoder against
 * the probability tables inherited from LzmaCoderBase. decode() loops while the window reports
 * more to write. On each pass an isMatch bit chooses either a literal, which LiteralDecoder
 * predicts from the previous byte, or a match, whose length and distance come from decodeDistance
 * or decodeRepMatch. Both match paths rotate reps and advance state before copyMatch reads
 * reps[0]. The constructor calls reset(), so a new decoder starts from initial probabilities.
 */
package compression.lzma;

import rangecoder.RangeDecoder;

import errors.LzmaException;

import output.OutWindow;

public final class LzmaDecoder extends LzmaCoderBase {

    private final OutWindow input;
    private final RangeDecoder rangeDecoder;
    private final LiteralDecoder literalDecoder;
    private final LenDecoder lenDecoder = new LenDecoder();
    private final LenDecoder repLenDecoder = new LenDecoder();

    public LzmaDecoder(OutWindow input, RangeDecoder rangeDecoder, int numLiteralContextBits, int numLiteralPosStateBits, int numPosStateBits) {
        super(numPosStateBits);
        this.input = input;
        this.rangeDecoder = rangeDecoder;
        this.literalDecoder = new LiteralDecoder(numLiteralContextBits, numLiteralPosStateBits);
        reset();
    }

    /**
     * The length is decoded first because it picks the posSlot row. reps shifts down one place,
     * dropping the oldest distance, and the new distance lands in reps[0].
     */
    private int decodeDistance(int posState) throws LzmaException {
        state.updateMatch();
        reps[3] = reps[2];
        reps[2] = reps[1];
        reps[1] = reps[0];
        final int len = lenDecoder.decode(posState);
        final int slot = rangeDecoder.decodeBitTree(posSlot[getLenToPosState(len)]);
        if (slot < 4) {
            reps[0] = slot;
        } else {
            // Larger slots build a base from the slot's low bit: slot 9 gives numDirectBits 4 and
            // base 3 << 3 = 24, and the reverse bit tree from posDecoders[5] then adds the low
            // bits. Slots 14 and up instead read numDirectBits - 5 raw bits placed above four
            // aligned bits.
            int numDirectBits = (slot >> 1);
            reps[0] = ((2 | (slot & 1)) << (numDirectBits - 1));
            if (slot < 14) {
                reps[0] |= rangeDecoder.decodeReverseBitTree(posDecoders[slot - 4]);
            } else {
                reps[0] |= (rangeDecoder.decodeDirectBits(numDirectBits - 5) << 4);
                reps[0] |= rangeDecoder.decodeReverseBitTree(alignDecoder);
            }
        }
        return len;
    }

    private int decodeRepMatch(int posState) throws LzmaException {
        final int repDistance;
        // A zero here reuses reps[0]; a further zero on isRep0Long makes a one-byte match that
        // leaves reps and the length tables untouched.
        if (rangeDecoder.decodeBit(isRepG0, state.getIndex()) == 0) {
            if (rangeDecoder.decodeBit(isRep0Long[state.getIndex()], posState) == 0) {
                state.updateShortRep();
                return 1;
            }
        } else {
            // Picking an older distance moves it to the front and shifts the ones before it back:
            // from [a, b, c, d], choosing reps[2] gives [c, a, b, d] and choosing reps[3] gives
            // [d, a, b, c].
            if (rangeDecoder.decodeBit(isRepG1, state.getIndex()) == 0) {
                repDistance = reps[1];
            } else {
                if (rangeDecoder.decodeBit(isRepG2, state.getIndex()) == 0)
                    repDistance = reps[2];
                else {
                    repDistance = reps[3];
                    reps[3] = reps[2];
                }
                reps[2] = reps[1];
            }
            reps[1] = reps[0];
            reps[0] = repDistance;
        }
        state.updateRep();
        return repLenDecoder.decode(posState);
    }

    @Override
    public void reset() {
        super.reset();
        literalDecoder.resetCoders();
        lenDecoder.reset();
        repLenDecoder.reset();
    }

    public void decode()
            throws LzmaException {
        input.init();

        while (input.hasMore()) {
            final int posState = input.getPosition() & posMask;
            if (rangeDecoder.decodeBit(isMatch[state.getIndex()], posState) == 0)
                literalDecoder.decodeLiteral();
            else {
                int len = (rangeDecoder.decodeBit(isRep, state.getIndex()) == 0) ?
                        decodeDistance(posState) : decodeRepMatch(posState);
                input.copyMatch(reps[0], len);
            }
        }

        rangeDecoder.finish();
    }

    private class LiteralDecoder extends BitTreeCoder {

        LiteralBitDecoder[] coders;

        LiteralDecoder(int numLiteralContextBits, int numLiteralPosStateBits) {
            super(numLiteralContextBits, numLiteralPosStateBits);
            coders = new LiteralBitDecoder[1 << (numLiteralContextBits + numLiteralPosStateBits)];
            for (int i = 0; i < coders.length; ++i)
                coders[i] = new LiteralBitDecoder();
        }

        void decodeLiteral() throws LzmaException {
            // The byte from input.getByte(0) and the current position choose the coder through
            // getSlot.
            coders[getSlot(input.getByte(0), input.getPosition())].decodeSymbol();
        }

        void resetCoders() {
            for (int i = 0; i < coders.length; ++i)
                coders[i].reset();
        }

        private class LiteralBitDecoder extends LiteralCoder {

            void decodeSymbol() throws LzmaException {
                int matchByte = 0, symbol = 1;
                if (state.isLiteral())
                    do {
                        symbol = (symbol << 1) | rangeDecoder.decodeBit(probs, symbol);
                    } while (symbol < 0x100);
                else {
                    matchByte = input.getByte(reps[0]);
                    int offs = 0x100;
                    do {
                        matchByte <<= 1;
                        final int matchBit = matchByte & offs;
                        final int bit = rangeDecoder.decodeBit(probs, offs + matchBit + symbol);
                        symbol = (symbol << 1) | bit;
                        // While each decoded bit equals the matching bit of the byte at distance
                        // reps[0], offs stays 0x100 and indexes entries 0x100 to 0x2FF of probs.
                        // The first mismatch sets offs to 0, so later bits use the plain entries
                        // below 0x100.
                        offs &= ~matchBit ^ -bit;
                    } while (symbol < 0x100);
                }

                input.putByte((byte) symbol);
                state.updateChar();
            }
        }
    }

    private class LenDecoder extends LenCoder {
        int decode(int posState)
                throws LzmaException {
            // Three ranges share one code: the low and mid tables are chosen by posState and
            // offset by 2 and 10, and the shared high table is offset by 18.
            if (rangeDecoder.decodeBit(choice, 0) == 0)
                return rangeDecoder.decodeBitTree(lowCoder[posState]) + 2;
            if (rangeDecoder.decodeBit(choice, 1) == 0)
                return rangeDecoder.decodeBitTree(midCoder[posState]) + 2 + 8;
            return rangeDecoder.decodeBitTree(highCoder) + 2 + 8 + 8;
        }
    }
}
