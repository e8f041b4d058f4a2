// Stand-in for the protobuf copy shaded into the BidMachine SDK: only the varint size that CommonUtils reads.
package com.explorestack.protobuf;

public abstract class CodedOutputStream {
    /** Bytes a uint32 takes as a varint: 7 bits per byte. */
    public static int computeUInt32SizeNoTag(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
