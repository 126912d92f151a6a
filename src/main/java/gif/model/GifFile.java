package gif.model;

import java.util.List;

/**
 * Holds one parsed file: screen descriptor, optional global color table and background index, and
 * the frames in list order.
 */
public final class GifFile {
	private final LogicalScreenDescriptor logicalScreenDescriptor;
	private final int[] globalColorTable;
	private final Integer backgroundIndex;
	private final List<ImageFrame> frames;

	/**
	 * The header is checked but not stored. Tables and the list are kept as passed, so later
	 * caller changes show through the getters.
	 */
	public GifFile(GifVersion header, LogicalScreenDescriptor logicalScreenDescriptor, int[] globalColorTable,
                   Integer backgroundIndex, List<ImageFrame> imageDescriptors) {
		f.z.d.h_2.e(header, "header");
		f.z.d.h_2.e(logicalScreenDescriptor, "logicalScreenDescriptor");
		f.z.d.h_2.e(imageDescriptors, "imageDescriptors");
		this.logicalScreenDescriptor = logicalScreenDescriptor;
		this.globalColorTable = globalColorTable;
		this.backgroundIndex = backgroundIndex;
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

	public final Integer getBackgroundIndex() {
		return backgroundIndex;
	}
}
