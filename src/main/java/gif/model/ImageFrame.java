/*
 * Immutable record of one image in the stream: its position on the logical screen, size, interlace
 * flag, optional local palette, compressed pixel bytes and optional graphic control extension. The
 * arrays are stored and returned as given, so callers share them.
 */
package gif.model;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFrame {
	private final Point position;
	private final Dimension dimension;
	private final boolean interlaced;
	/**
	 * May be null, like the graphic control extension. Only position, dimension and imageData are
	 * null-checked.
	 */
	private final int[] localColorTable;
	private final byte[] imageData;
	/**
	 * ImageFrame has no equals or hashCode override, so two frames compare by identity.
	 */
	private final GraphicControlExtension graphicControlExtension;
	
	public ImageFrame(Point position, Dimension dimension, boolean interlaced, int[] localColorTable, byte[] imageData,
	                  GraphicControlExtension graphicControlExtension) {
		Intrinsics.checkNotNullParameter(position, "position");
		Intrinsics.checkNotNullParameter(dimension, "dimension");
		Intrinsics.checkNotNullParameter(imageData, "imageData");
		this.position = position;
		this.dimension = dimension;
		this.interlaced = interlaced;
		this.localColorTable = localColorTable;
		this.imageData = imageData;
		this.graphicControlExtension = graphicControlExtension;
	}
	
	public final Dimension getDimension() {
		return dimension;
	}
	
	public final GraphicControlExtension getGraphicControlExtension() {
		return graphicControlExtension;
	}
	
	public final byte[] getImageData() {
		return imageData;
	}
	
	public final int[] getLocalColorTable() {
		return localColorTable;
	}
	
	public final Point getPosition() {
		return position;
	}
	
	public final boolean isInterlaced() {
		return interlaced;
	}
}
