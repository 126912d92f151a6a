/*
 * The two GIF signature versions; GifFile takes one as its header argument.
 */
package gif.model;

public enum GifVersion {
	GIF87a, GIF89a;
}
