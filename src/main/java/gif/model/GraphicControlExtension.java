/*
 * Immutable per-frame settings: a disposal method, a delay and an optional transparent color
 * index. Equality compares all three, with Intrinsics.areEqual treating two nulls as equal.
 */
package gif.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GraphicControlExtension {
	private final DisposalMethod disposalMethod;
	/**
	 * Held as a signed short; toString masks it with 0xFFFF, so a stored -1 prints as 65535.
	 */
	private final short delayTime;
	/**
	 * Null when no transparent index is set. As a signed Byte, index 255 is stored as -1.
	 */
	private final Byte transparentColorIndex;
	
	private GraphicControlExtension(DisposalMethod disposalMethod,
	                                short delayTime, Byte transparentColorIndex) {
		this.disposalMethod = disposalMethod;
		this.delayTime = delayTime;
		this.transparentColorIndex = transparentColorIndex;
	}
	
	/**
	 * The extra DefaultConstructorMarker argument is never read and may be null; this constructor
	 * only forwards to the private one.
	 */
	public GraphicControlExtension(DisposalMethod disposalMethod, short delayTime, Byte transparentColorIndex,
	                               DefaultConstructorMarker marker) {
		this(disposalMethod, delayTime, transparentColorIndex);
	}
	
	public final short getDelayTime() {
		return delayTime;
	}
	
	public final DisposalMethod getDisposalMethod() {
		return disposalMethod;
	}
	
	public final Byte getTransparentColorIndex() {
		return transparentColorIndex;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof GraphicControlExtension) {
				GraphicControlExtension other = (GraphicControlExtension) o;
				if (Intrinsics.areEqual(disposalMethod, other.disposalMethod) && delayTime == other.delayTime
						&& Intrinsics.areEqual(transparentColorIndex, other.transparentColorIndex)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		DisposalMethod disposalMethod = this.disposalMethod;
		// Combines fields with multiplier 31. delayTime adds as a signed value, and null fields
		// count as 0.
		int result = ((disposalMethod != null ? disposalMethod.hashCode() : 0) * 31 + delayTime) * 31;
		Byte transparentColorIndex = this.transparentColorIndex;
		return result + (transparentColorIndex != null ? transparentColorIndex.hashCode() : 0);
	}
	
	@Override
	public String toString() {
		return "GraphicControlExtension(disposalMethod=" + disposalMethod + ", delayTime=" + (delayTime & 0xFFFF)
				+ ", transparentColorIndex=" + transparentColorIndex + ")";
	}
}
