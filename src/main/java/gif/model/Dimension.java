/*
 * Immutable width and height pair with value equality. The area is computed once at construction.
 */
package gif.model;

public final class Dimension {
	private final int width;
	private final int height;
	private final int area;
	
	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
		// This is a plain int multiply with no overflow check, but any two short-range values give
		// a product that fits.
		area = width * height;
	}
	
	/**
	 * Short arguments are sign-extended, so a 16-bit value above 32767 read as a short becomes
	 * negative here.
	 */
	public Dimension(short width, short height) {
		this((int) width, (int) height);
	}
	
	public final int component1() {
		return width;
	}
	
	public final int component2() {
		return height;
	}
	
	public final int getHeight() {
		return height;
	}
	
	public final int getArea() {
		return area;
	}
	
	public final int getWidth() {
		return width;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof Dimension) {
				Dimension other = (Dimension) o;
				if (width == other.width && height == other.height) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Area is left out of equals and hashCode because it follows from width and height.
		return width * 31 + height;
	}
	
	@Override
	public String toString() {
		return "Dimension(width=" + width + ", height=" + height + ")";
	}
}
