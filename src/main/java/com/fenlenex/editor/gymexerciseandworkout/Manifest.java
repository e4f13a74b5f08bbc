/*
 * Holds a permission name, C2D_MESSAGE, as a compile-time String constant built from this package
 * name, so code can refer to it by field.
 */
package com.fenlenex.editor.gymexerciseandworkout;

/**
 * Class <b>Manifest</b> provides information needed to define permissions which would be included in application.
 * 
 */
public final class Manifest {
	/**
	 * Class nested in <b>Manifest</b> provides information needed to define given permission in application.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE = "com.fenlenex.editor.gymexerciseandworkout.permission.C2D_MESSAGE";
	}
}
