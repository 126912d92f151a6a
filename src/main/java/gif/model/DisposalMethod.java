/*
 * The four frame disposal choices that a GraphicControlExtension carries.
 */
package gif.model;

public enum DisposalMethod {
	NOT_SPECIFIED, DO_NOT_DISPOSE, RESTORE_TO_BACKGROUND, RESTORE_TO_PREVIOUS;
}
