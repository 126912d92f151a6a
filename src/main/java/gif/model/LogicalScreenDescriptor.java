/*
 * Immutable screen-level header values: canvas size, whether a global color table exists and its
 * size code, an optional background color index, and the aspect ratio byte. Equality and hashing
 * cover all five fields.
 */
package gif.model;

import kotlin.jvm.internal.Intrinsics;

public final class LogicalScreenDescriptor {
	private final Dimension dimension;
	private final boolean hasGlobalColorTable;
	/**
	 * Holds a size code rather than an entry count. equals, hashCode and toString all use the raw
	 * code.
	 */
	private final int sizeOfGlobalColorTable;
	/**
	 * May be null. As a signed Byte, index 255 reads back as -1.
	 */
	private final Byte backgroundColorIndex;
	/**
	 * toString prints this as a signed int, so values above 127 appear negative.
	 */
	private final byte pixelAspectRatio;
	
	public LogicalScreenDescriptor(Dimension dimension, boolean hasGlobalColorTable, int sizeOfGlobalColorTable,
                                   Byte backgroundColorIndex, byte pixelAspectRatio) {
		Intrinsics.checkNotNullParameter(dimension, "dimension");
		this.dimension = dimension;
		this.hasGlobalColorTable = hasGlobalColorTable;
		this.sizeOfGlobalColorTable = sizeOfGlobalColorTable;
		this.backgroundColorIndex = backgroundColorIndex;
		this.pixelAspectRatio = pixelAspectRatio;
	}
	
	public final Byte getBackgroundColorIndex() {
		return backgroundColorIndex;
	}
	
	// number of entries in the global color table
	public final int getColorTableSize() {
		// Shift binds looser than addition, so this is 1 << (code + 1): code 0 gives 2 entries and
		// code 7 gives 256. It is computed even when hasGlobalColorTable is false.
		return 1 << sizeOfGlobalColorTable + 1;
	}
	
	public final Dimension getDimension() {
		return dimension;
	}
	
	public final boolean getHasGlobalColorTable() {
		return hasGlobalColorTable;
	}
	
	public final byte getPixelAspectRatio() {
		return pixelAspectRatio;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof LogicalScreenDescriptor) {
				LogicalScreenDescriptor other = (LogicalScreenDescriptor) o;
				if (Intrinsics.areEqual(dimension, other.dimension) && hasGlobalColorTable == other.hasGlobalColorTable
						&& sizeOfGlobalColorTable == other.sizeOfGlobalColorTable
						&& Intrinsics.areEqual(backgroundColorIndex, other.backgroundColorIndex)
						&& pixelAspectRatio == other.pixelAspectRatio) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		Dimension dimension = this.dimension;
		// Fields combine left to right with multiplier 31. The boolean adds 1 or 0, the signed
		// byte fields add as they are, and a null background counts as 0.
		int result = (dimension != null ? dimension.hashCode() : 0) * 31;
		int hasGlobal = hasGlobalColorTable ? 1 : 0;
		result = ((result + hasGlobal) * 31 + sizeOfGlobalColorTable) * 31;
		Byte backgroundColorIndex = this.backgroundColorIndex;
		return (result + (backgroundColorIndex != null ? backgroundColorIndex.hashCode() : 0)) * 31 + pixelAspectRatio;
	}
	
	@Override
	public String toString() {
		return "LogicalScreenDescriptor(dimension=" + dimension + ", hasGlobalColorTable=" + hasGlobalColorTable
				+ ", sizeOfGlobalColorTable=" + sizeOfGlobalColorTable + ", backgroundColorIndex="
				+ backgroundColorIndex + ", pixelAspectRatio=" + (int) pixelAspectRatio + ")";
	}
}
