package gif.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Holds one parsed file: screen descriptor, optional global color table, the NETSCAPE2.0 loop
 * count (null when the file has none, 0 for infinite) and the frames in list order.
 */
public final class GifFile {
	private final LogicalScreenDescriptor logicalScreenDescriptor;
	private final int[] globalColorTable;
	private final Integer loopCount;
	private final List<ImageFrame> frames;

	/**
	 * The header is checked but not stored. Tables and the list are kept as passed, so later
	 * caller changes show through the getters.
	 */
	public GifFile(GifVersion header, LogicalScreenDescriptor logicalScreenDescriptor, int[] globalColorTable,
                   Integer loopCount, List<ImageFrame> imageDescriptors) {
		Intrinsics.checkNotNullParameter(header, "header");
		Intrinsics.checkNotNullParameter(logicalScreenDescriptor, "logicalScreenDescriptor");
		Intrinsics.checkNotNullParameter(imageDescriptors, "imageDescriptors");
		this.logicalScreenDescriptor = logicalScreenDescriptor;
		this.globalColorTable = globalColorTable;
		this.loopCount = loopCount;
		frames = imageDescriptors;
	}

	public final int[] getGlobalColorTable() {
		return globalColorTable;
	}

	public final List<ImageFrame> getFrames() {
		return frames;
	}

	public final LogicalScreenDescriptor getLogicalScreenDescriptor() {
		return logicalScreenDescriptor;
	}

	public final Integer getLoopCount() {
		return loopCount;
	}
}
